/*
 * Picture callback that stores the captured bytes in the shared DataTruck singleton and then sends
 * message 13 to the handler.
 */
package com.selnoren.common.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.selnoren.common.DataTruck;
import com.selnoren.common.util.L;

class PictureDataCallback implements Camera.PictureCallback {

	final CameraManager cameraManager;
	final Handler handler;

	PictureDataCallback(CameraManager cameraManager, Handler handler) {
		this.cameraManager = cameraManager;
		this.handler = handler;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		L.d("CameraManager", "PictureCallback");

		// Stored before the message is sent, so code that handles message 13 finds the data
		// already in place.
		DataTruck.get().setCapImgData(data);

		// notify the handler that captured picture data is ready
		Message.obtain(handler, 13).sendToTarget();
	}

}
