/*
 * On finger lift, animates the list's header image back to its base height over 300 ms, once the
 * image is at or above that height.
 */
package com.fennetix.qijia.widget;

import android.view.MotionEvent;

class HeightResetTouchListener implements MostHeightListView11.StretchTouchListener {
	final MostHeightListView11 listView;

	HeightResetTouchListener(MostHeightListView11 listView) {
		this.listView = listView;
	}

	@Override
	public void onTouch(MotionEvent event) {
		// For integers, mImageViewHeight - 1 < height holds exactly when height >=
		// mImageViewHeight.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& listView.mImageViewHeight - 1< listView.mImageView.getHeight()) {
			MostHeightListView11.HeightAnimation animation = listView.new HeightAnimation(
					listView.mImageView, listView.mImageViewHeight);
			animation.setDuration(300);
			listView.mImageView.startAnimation(animation);
		}

	}
}
