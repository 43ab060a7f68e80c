package com.fennetix.qijia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 头部图片可下拉拉伸的列表：下拉时图片变高（最多 mDrawableMaxHeight），松手后动画回到原高度
 */
public class MostHeightListView11 extends ListView {

	interface StretchTouchListener {
		void onTouch(MotionEvent event);
	}

	interface StretchScrollListener {
		boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
				int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
	}

	/**
	 * Stretching and height reset only happen while this is non-null.
	 */
	ImageView mImageView;
	int mImageViewHeight;
	int mDrawableMaxHeight;
	private final StretchTouchListener touchListener = new HeightResetTouchListener(this);
	private final StretchScrollListener scrollListener = new HeightScrollListener(this);

	public MostHeightListView11(Context context) {
		super(context);
	}

	public MostHeightListView11(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MostHeightListView11(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The stretch listener sees the over-scroll first. Returning true skips the list's own
		// over-scroll handling.
		if (mImageView != null && scrollListener.onOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)) {
			return true;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mImageView != null) {
			// The listener sees every event, but the list still handles it below.
			touchListener.onTouch(ev);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 把视图高度从当前值动画到目标高度
	 */
	class HeightAnimation extends Animation {
		private final View view;
		private final int targetHeight;
		private final int startHeight;

		HeightAnimation(View view, int targetHeight) {
			this.view = view;
			this.targetHeight = targetHeight;
			// The start height is read when the animation is built, not when it starts running.
			this.startHeight = view.getHeight();
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Linear blend, e.g. from 200 to 100 at time 0.5 gives 150.
			view.getLayoutParams().height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
			view.requestLayout();
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}
}
