/*
 * Preview callback that forwards frames to a registered handler and can dump one frame to a JPEG
 * file on request. Each setHandler registration delivers a single message, delayed by
 * PREVIEW_INTERVAL_MS and carrying the raw frame bytes, after which the handler is cleared. The
 * caller must register again before each further frame.
 */
package com.selnoren.common.camera;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PreviewCallback implements Camera.PreviewCallback {

	private static final String TAG = PreviewCallback.class.getSimpleName();

	/**
	 * Delay added to every frame message sent to the handler.
	 */
	public static final long PREVIEW_INTERVAL_MS = 50L;

	private Handler mPreviewHandler;
	private int mPreviewMessage;

	public void setHandler(Handler previewHandler, int previewMessage) {
		mPreviewHandler = previewHandler;
		mPreviewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

		if ((data != null) && LibApp.get().getCapPreview()) {
			// The request flag is cleared before any work, so only one frame is saved per request,
			// even if writing fails.
			LibApp.get().setCapPreview(false);
			try {
				Camera.Parameters p = camera.getParameters();
				Camera.Size size = p.getPreviewSize();
				YuvImage image = new YuvImage(data, p.getPreviewFormat(), size.width,
						size.height, null);
				// For a 1280x720 preview, the name is "preview_720_1280_" plus the current millis
				// plus ".jpg", with height before width.
				File file = new File(Constants.PIC_PATH_IN_SDCARD, "preview_" + size.height + "_"
						+ size.width + "_" + System.currentTimeMillis() + ".jpg");
				try (FileOutputStream filecon = new FileOutputStream(file)) {
					image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()),
							90, filecon);
				}
			} catch (IOException e) {
			}
		}

		// The field is read once into a local, and the check and the send both use that value.
		Handler thePreviewHandler = mPreviewHandler;
		if (thePreviewHandler != null) {
			if (data != null) {
				Log.i(TAG, "data length = " + data.length);
			}
			Message message =
					thePreviewHandler.obtainMessage(mPreviewMessage, data);
			thePreviewHandler.sendMessageDelayed(message, PREVIEW_INTERVAL_MS);
			// Cleared so the handler gets one message per registration.
			mPreviewHandler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler for it");
		}
	}
}
