package com.selnoren.common.util;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;

import com.selnoren.common.camera.CameraConfigureManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the camera and picks its capture size.
 */
public class CameraUtil {
	private static final String TAG = CameraUtil.class.getSimpleName();

	/**
	 * The back camera, or null when it can't be opened (missing, or held by another app).
	 */
	public static Camera getCameraInstance() {
		Camera camera = null;
		try {
			// With no argument, this opens the first back-facing camera. It throws when the camera
			// is in use, which is caught and turned into null.
			camera = Camera.open();
		} catch (Exception e) {
			L.e(TAG, "Camera.open: " + e.getLocalizedMessage());
		}
		return camera;
	}

	/**
	 * The largest supported picture size whose pixel count lies between 1600x960 and 3200x1920,
	 * or null when none does.
	 */
	public static Size getOptimalPictureSize(Parameters params) {
		List<Size> supported = params.getSupportedPictureSizes();
		if (supported == null) {
			return null;
		}
		// Sorts a copy so that the list the parameters returned is left in its order.
		List<Size> sizes = new ArrayList<Size>(supported);
		Collections.sort(sizes, new CameraSizeComparator());
		for (Size size : sizes) {
			// Only the pixel count is bounded. A size with a different aspect from the bounds
			// still passes if its area fits. The first fitting size in the comparator's order
			// wins.
			int pixels = size.width * size.height;
			if (pixels <= CameraConfigureManager.CAP_IMG_MAXWIDTH * CameraConfigureManager.CAP_IMG_MAXHEIGHT
			    && pixels >= CameraConfigureManager.CAP_IMG_MINWIDTH * CameraConfigureManager.CAP_IMG_MINHEIGHT) {
				return size;
			}
		}
		return null;
	}
}
