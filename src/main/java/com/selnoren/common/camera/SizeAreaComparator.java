/*
 * Comparator that orders Camera.Size objects by pixel area; the configure manager it holds is not
 * read here.
 */
package com.selnoren.common.camera;

import android.hardware.Camera;

import java.util.Comparator;

class SizeAreaComparator implements Comparator<Object> {

	final CameraConfigureManager configManager;

	SizeAreaComparator(CameraConfigureManager configManager) {
		this.configManager = configManager;
	}

	@Override
	public int compare(Object first, Object second) {

		return compareArea((Camera.Size) first, (Camera.Size) second);
	}

	public int compareArea(Camera.Size size0, Camera.Size size1) {
		// 640x480 against 1280x720 gives 307200 minus 921600, a negative value, so the smaller
		// size sorts first in ascending order.
		return (size0.width * size0.height - size1.width * size1.height);
	}

}
