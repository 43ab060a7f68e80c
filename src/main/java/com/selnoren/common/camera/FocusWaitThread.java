/*
 * Background thread that polls the manager's focusing flag every 300 ms until it is false. It then
 * posts a RequestFocusRunnable, so the new focus request runs on the handler's thread with the
 * stored flag.
 */
package com.selnoren.common.camera;

import android.os.Handler;

class FocusWaitThread extends Thread {

	final CameraManager cameraManager;
	final Handler handler;
	final Boolean autoFocusFlag;

	FocusWaitThread(CameraManager cameraManager, Handler handler, Boolean isAutoFocus) {
		this.cameraManager = cameraManager;
		this.handler = handler;
		this.autoFocusFlag = isAutoFocus;
	}

	@Override
	public void run() {

		while (cameraManager.mABoolFocusing.get()) {
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
				// An interrupt does not end the wait: it is logged and polling continues.
				e.printStackTrace();
			}
		}

		if (handler != null) {
			handler.post(new RequestFocusRunnable(this));
		}
	}

}
