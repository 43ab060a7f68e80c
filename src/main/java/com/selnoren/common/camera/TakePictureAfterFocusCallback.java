/*
 * Autofocus callback that takes a picture through the manager once focusing ends, passing its
 * handler along.
 */
package com.selnoren.common.camera;

import android.hardware.Camera;
import android.os.Handler;

class TakePictureAfterFocusCallback extends AutoFocusCallback {

	final CameraManager cameraManager;
	final Handler handler;

	TakePictureAfterFocusCallback(CameraManager cameraManager, Handler handler) {
		this.cameraManager = cameraManager;
		this.handler = handler;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// The success flag is not checked, so the picture is taken whether or not focus succeeded.
		cameraManager.takePicture(handler);
	}

}
