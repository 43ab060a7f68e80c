/*
 * Runs the enhancement animation. When it starts, a ProgressIncrementThread steps
 * activity.mProgressBar forward. When it ends, activity.mBitmap is cropped, the result is shown in
 * mImgEnhanced and replaces mBitmap, the bar and label are reset, and latch is counted down so a
 * thread waiting on it can continue.
 */
package com.selnoren.common.carddeal;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.selnoren.common.util.ImageTool;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;

import java.util.concurrent.CountDownLatch;

/** Advances the progress bar during the animation and crops the bitmap when it ends */
class EnhanceAnimationListener implements Animation.AnimationListener {

	final CardDealActivity activity;
	final int cropTop;
	final CountDownLatch latch;

	EnhanceAnimationListener(CardDealActivity activity, int cropTop, CountDownLatch latch) {
		this.activity = activity;
		this.cropTop = cropTop;
		this.latch = latch;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		new ProgressIncrementThread(this, animation).start();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		// do nothing
	}

	@Override
	public void onAnimationEnd(Animation arg0) {

		Bitmap retBitmap = ImageTool.cropBitmap(activity.mBitmap,
				activity.mBitmap.getWidth(), cropTop, activity.mDst);
		activity.mImgAnim.setImageBitmap(null);
		// If the crop returns null, mBitmap stays as it was, but the animation image is still
		// cleared and the latch still released.
		if (retBitmap != null) {
			activity.mImgEnhanced.setImageBitmap(retBitmap);
			L.v("CardDealActivity", "onAnimationEnd reset");
			activity.mImgEnhanced.invalidate();
			// Set before mBitmap is replaced, so the tag holds the uncropped bitmap.
			activity.mImgAnim.setTag(activity.mBitmap);
			activity.mBitmap = retBitmap;
		}

		L.v("CardDealActivity", "onAnimationEnd");
		activity.mProgressBar.setProgress(0);
		activity.mTxtProgress.setText(Res.get().getString("ry_ocr_enhance"));
		latch.countDown();
	}

}
