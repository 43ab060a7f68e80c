/*
 * Stretches the list's header image while a touch drags past the list's edge, keeping its height
 * between mImageViewHeight and mDrawableMaxHeight.
 */
package com.fennetix.qijia.widget;

class HeightScrollListener implements MostHeightListView11.StretchScrollListener {
	final MostHeightListView11 listView;

	HeightScrollListener(MostHeightListView11 listView) {
		this.listView = listView;
	}

	@Override
	public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {

		if (listView.mImageView.getHeight() <= listView.mDrawableMaxHeight && isTouchEvent) {
			// A negative deltaY grows the image by half the drag, capped at the maximum; height
			// 300 with deltaY -41 gives 300 + 20 = 320, since integer division truncates, and the
			// method returns false.
			if (deltaY < 0) {
				if (listView.mImageView.getHeight() - deltaY / 2 >= listView.mImageViewHeight) {
					listView.mImageView
							.getLayoutParams().height = listView.mImageView
							.getHeight() - deltaY / 2 < listView.mDrawableMaxHeight ? (listView.mImageView
							.getHeight() - deltaY / 2)
							: listView.mDrawableMaxHeight;
					listView.mImageView.requestLayout();
					return false;
				}
			} else {
				// Any other drag shrinks a stretched image by the full deltaY, no lower than the
				// base height, and returns true.
				if (listView.mImageView.getHeight() > listView.mImageViewHeight) {
					listView.mImageView
							.getLayoutParams().height = listView.mImageView
							.getHeight() - deltaY > listView.mImageViewHeight ? (listView.mImageView
							.getHeight() - deltaY) : listView.mImageViewHeight;
					listView.mImageView.requestLayout();
					return true;
				}
			}
		}

		return false;
	}
}
