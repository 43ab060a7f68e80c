/*
 * Gesture callback that marks a swipe-menu layout as flung when a right-to-left drag is long
 * enough.
 */
package com.fennetix.qijia.widget.xswipelistview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SwipeMenuLayout layout;

	SwipeGestureListener(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Each new touch clears the flag, so only the current gesture can set it.
		layout.isFling = false;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The start X minus the end X is positive for a leftward move; it must exceed MIN_FLING,
		// with velocityX below MAX_VELOCITYX.
		if (e1.getX() - e2.getX() > layout.MIN_FLING && velocityX < layout.MAX_VELOCITYX) {
			layout.isFling = true;
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

}
