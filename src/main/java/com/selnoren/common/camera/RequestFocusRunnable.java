/*
 * Posted by FocusWaitThread; calls requestFocusBeforeTakePicture on the handler's thread with that
 * thread's handler and autofocus flag.
 */
package com.selnoren.common.camera;

class RequestFocusRunnable implements Runnable {

	final FocusWaitThread waitThread;

	RequestFocusRunnable(FocusWaitThread waitThread) {
		this.waitThread = waitThread;
	}

	@Override
	public void run() {
		waitThread.cameraManager.requestFocusBeforeTakePicture(waitThread.handler,
				waitThread.autoFocusFlag);
	}

}
