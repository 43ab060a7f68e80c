package com.selnoren.common.util;

import android.graphics.PointF;

/**
 * What the preview engine found in one frame: the card's corner points (null when none were
 * found) and whether the frame is too dark.
 */
public class PreviewResult {
	/**
	 * Null until setPrePoints is called, and again whenever it is given null.
	 */
	private PointF[] mPrePoints;
	private boolean mDark;

	public PointF[] getPrePoints() {
		return mPrePoints;
	}

	public void setPrePoints(PointF[] prePoints) {
		mPrePoints = prePoints;
	}

	public void setDark(boolean dark) {
		mDark = dark;
	}
}
