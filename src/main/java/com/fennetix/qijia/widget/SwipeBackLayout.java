/*
 * A FrameLayout that detects a rightward horizontal swipe and reports it through
 * OnBackToFinishListener; it moves no views itself. attachToActivity wraps the activity's decor
 * content in this layout, and attachToView wraps a single view. onInterceptTouchEvent takes over a
 * gesture once it moves right past the touch slop with little vertical travel, unless it lands on
 * a ViewPager past its first page. onTouchEvent then calls onBack once the drag passes 60 px. The
 * ViewPagers under this layout are collected on each changed layout.
 */
package com.fennetix.qijia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 说明：可侧滑关闭Activity的控件
 *
 */
public class SwipeBackLayout extends FrameLayout {

	private static final String TAG = SwipeBackLayout.class.getSimpleName();
	/**
	 * System touch slop in pixels, the distance a move must exceed before it counts as a drag.
	 */
	private int mTouchSlop;
	private Activity mActivity;
	private View mContentView;
	private int downX;
	private int downY;// 手指按下和滑动时的y坐标
	private boolean isSilding;// 用户判断是否开始侧滑（到达一定距离后isSilding=true）
	private static final int XSPEED_MIN = 200;// 判断是否侧滑的速度
	private int viewWidth;// 可移动的控件的宽度
	private List<ViewPager> mViewPagers = new LinkedList<>();// viewpager列表

	private VelocityTracker mVelocityTracker;// 侧滑过程中的速率追踪

	private OnBackToFinishListener onBackTofinish;

	public void setOnBackTofinish(OnBackToFinishListener onBackTofinish) {
		this.onBackTofinish = onBackTofinish;
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 把侧滑的控件添加到activity上
	 */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		int background;
		TypedArray array = activity.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		// getResourceId returns 0 when the theme gives no window background resource.
		background = array.getResourceId(0, 0);
		array.recycle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorchild = (ViewGroup) decor.getChildAt(0);
		decorchild.setBackgroundResource(background);
		// The child must leave the decor before being added here, because a view that already has
		// a parent cannot be added to another; this layout then takes its place in the decor.
		decor.removeView(decorchild);
		this.addView(decorchild);
		// Runs after addView, so the child's parent, and thus mContentView, is this layout.
		setContentView(decorchild);
		decor.addView(this);
	}

	public View attachToView(View view) {
		addView(view);
		mContentView = SwipeBackLayout.this;
		return SwipeBackLayout.this;
	}

	private void setContentView(View view) {
		mContentView = (View) view.getParent();
	}

	/**
	 * 判断是否要拦截该事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		ViewPager touchedPager = getTouchViewPager(mViewPagers, ev);
		Log.i(TAG, "mViewPager = " + touchedPager);
		// A touch on a pager showing any page but the first goes to the default handling, so the
		// pager keeps its own swipes.
		if (touchedPager != null && touchedPager.getCurrentItem() != 0) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getRawX();
			downY = (int) ev.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getRawX() - downX;
			int moveY = (int) ev.getRawY() - downY;
			// With slop 16, a move of 20 right and 5 down is intercepted, while a move to the left
			// or one of 20 down is not.
			if (moveX > mTouchSlop && Math.abs(moveY) < mTouchSlop) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event reaches the tracker first, so it exists when ACTION_MOVE reads velocity and
		// when ACTION_UP recycles it.
		createVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			isSilding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getRawX();
			int deltaX = moveX - downX;
			int moveY = (int) event.getRawY() - downY;
			this.getScrollVelocity();
			// Past 60 px right with vertical travel inside the slop, onBack is called on this and
			// on each later move event of the gesture.
			if (deltaX > 60 && Math.abs(moveY) < mTouchSlop) {
				isSilding = true;
				if (onBackTofinish != null) {
					onBackTofinish.onBack();
				}
			}
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	public interface OnBackToFinishListener {
		void onBack();
	}

	/**
	 * 获取ViewPager列表
	 */
	private void getAllViewPager(List<ViewPager> viewPagers, ViewGroup vg) {
		// Searches depth first; the children of a found ViewPager are not searched.
		int childCount = vg.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = vg.getChildAt(i);
			if (child instanceof ViewPager) {
				viewPagers.add((ViewPager) child);
			} else if (child instanceof ViewGroup) {
				getAllViewPager(viewPagers, (ViewGroup) child);
			}
		}
	}

	/**
	 * 获取触摸在哪个ViewPager上
	 */
	private ViewPager getTouchViewPager(List<ViewPager> viewPagers,
			MotionEvent event) {
		if (viewPagers == null || viewPagers.size() == 0) {
			return null;
		}
		Rect frame = new Rect();
		for (ViewPager vp : viewPagers) {
			int[] location = new int[2];
			vp.getLocationOnScreen(location);
			frame.set(location[0], location[1], location[0] + vp.getWidth(),
					location[1] + vp.getHeight());
			// The pager's bounds and the event are both taken in screen coordinates, so pagers
			// nested at any depth are matched.
			if (frame.contains((int) event.getRawX(), (int) event.getRawY())) {
				return vp;
			}
		}
		return null;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only a changed layout refreshes the width and scans again, and each scan appends to the
		// existing list.
		if (changed) {
			viewWidth = this.getWidth();
			getAllViewPager(mViewPagers, this);// 获取ViewPager列表
			Log.i(TAG, "ViewPager size = " + mViewPagers.size());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();

		}
		mVelocityTracker.addMovement(event);

	}

	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;

	}

	private int getScrollVelocity() {
		// Units of 1000 give pixels per second, and the absolute value drops the direction.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

}
