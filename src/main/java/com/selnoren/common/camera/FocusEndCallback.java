/*
 * Autofocus callback that only clears the manager's shared focusing flag, which ends the polling
 * loop in FocusWaitThread.
 */
package com.selnoren.common.camera;

import android.hardware.Camera;

class FocusEndCallback extends AutoFocusCallback {

	final CameraManager cameraManager;

	FocusEndCallback(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		cameraManager.mABoolFocusing.set(false);
	}

}
