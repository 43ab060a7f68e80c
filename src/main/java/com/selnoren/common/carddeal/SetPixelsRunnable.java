/*
 * Copies enhanced pixels into activity.mBitmap, sets the bar to 100 and asks mImgAnim to redraw;
 * it does nothing if the bitmap is null or recycled or pixels is null.
 */
package com.selnoren.common.carddeal;

import com.selnoren.common.util.L;

class SetPixelsRunnable implements Runnable {

	final CardDealActivity activity;
	final int[] pixels;

	SetPixelsRunnable(CardDealActivity activity, int[] pixels) {
		this.activity = activity;
		this.pixels = pixels;
	}

	@Override
	public void run() {
		L.d("CardDealActivity", "runOnUiThread in enhance!");

		if (activity.mBitmap != null && !activity.mBitmap.isRecycled()) {
			if (pixels != null) {

				// Whole rows only, capped by the bitmap height, so setPixels never reads past the
				// array: width 100, height 50 and 4,250 pixels give 42 rows.
				int height = Math.min(activity.mBitmap.getHeight(), pixels.length
						/ activity.mBitmap.getWidth());
				activity.mProgressBar.setProgress(100);
				activity.mBitmap.setPixels(pixels, 0, activity.mBitmap.getWidth(), 0,
						0, activity.mBitmap.getWidth(), height);
				activity.mImgAnim.postInvalidate();
			}
		}

	}
}
