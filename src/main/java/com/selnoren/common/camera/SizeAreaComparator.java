package com.selnoren.common.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by pixel area, smallest first; elements that are not Camera.Size throw
 * ClassCastException.
 */
class SizeAreaComparator implements Comparator<Object> {

	final CameraConfigureManager configManager;

	SizeAreaComparator(CameraConfigureManager configManager) {
		this.configManager = configManager;
	}

	@Override
	public int compare(Object arg0, Object arg1) {

		return compareArea((Camera.Size) arg0, (Camera.Size) arg1);
	}

	public int compareArea(Camera.Size size0, Camera.Size size1) {
		// Subtraction stays in range for camera dimensions; the product would overflow only for
		// sizes beyond int range.
		return (size0.width * size0.height - size1.width * size1.height);
	}

}
