/*
 * Gives a ScrollView a rebound gesture. While the finger drags, it moves its first child with
 * layout() at half the finger's speed. On release it snaps the child to one of three resting
 * places: pulled down with its top at downHeightWhenNeedDown, pulled up with its top at minus
 * upHeightWhenNeedUp, or back at zero. onFinishInflate picks up the child, onLayout records its
 * normal bounds, and dispatchTouchEvent does the dragging and snapping before passing each event
 * to ScrollView. PullUpOverListener hears which place was reached, and scrollToNormal and
 * scrollToOver set the same places from code.
 */
package com.fennetix.qijia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * 自定义回弹ScrollView
 * 
 */
public class ReboundScrollView extends ScrollView {
	private static final float MOVE_FACTOR = 0.5f; // 移动因子，是一个百分比，比如手指移动了100px,那么View就只移动50px,目的是达到一个延迟的效果

	private View contentView;// 子View

	private PullUpOverListener pullUpOverListener;

	// 手指按下时的Y值，用于在移动时计算移动距离
	private float startY;

	private Rect originalRect = new Rect();// 用于记录正常的布局位置

	/**
	 * Set by any ACTION_MOVE that relays out the child and cleared on ACTION_UP; snapping runs
	 * only when it is set, so a plain tap moves nothing.
	 */
	private boolean isMoved = false;// 是否开始了移动
	private int screnHeight;// 屏幕的高度
	private boolean isLessThanOneScreen = false;// 内容的高度是否小于一个屏幕的高度
	private int deltaY;// y的改变量
	/**
	 * Distance above zero for the pulled-up resting place; the child's top goes to minus this
	 * value.
	 */
	private int upHeightWhenNeedUp;
	/**
	 * Top offset of the pulled-down resting place; also caps a single drag step that starts from
	 * zero.
	 */
	private int downHeightWhenNeedDown;

	public boolean isLessThanOneScreen() {
		return isLessThanOneScreen;
	}

	public void setLessThanOneScreen(boolean isLessThanOneScreen) {
		this.isLessThanOneScreen = isLessThanOneScreen;
	}

	public PullUpOverListener getPullUpOverListener() {
		return pullUpOverListener;
	}

	public void setPullUpOverListener(PullUpOverListener pullUpOverListener) {
		this.pullUpOverListener = pullUpOverListener;
	}

	public int getUpHeightWhenNeedUp() {
		return upHeightWhenNeedUp;
	}

	public void setUpHeightWhenNeedUp(int upHeightWhenNeedUp) {
		this.upHeightWhenNeedUp = upHeightWhenNeedUp;
	}

	public int getDownHeightWhenNeedDown() {
		return downHeightWhenNeedDown;
	}

	/**
	 * Needs a child already found, since it reads contentView; it sets isLessThanOneScreen when
	 * the content is shorter than the screen height plus 150 px.
	 */
	public void setDownHeightWhenNeedDown(int downHeightWhenNeedDown) {
		this.downHeightWhenNeedDown = downHeightWhenNeedDown;
		if (screnHeight + 150 > contentView.getMeasuredHeight()) {
			isLessThanOneScreen = true;
		} else {
			isLessThanOneScreen = false;
		}
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// Display height in pixels, the test below for whether the content fits on one screen.
		screnHeight = wm.getDefaultDisplay().getHeight();
	}

	public ReboundScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 初始化左右上下四个位置属性
		if (contentView != null) {
			// Recorded after super.onLayout; every manual relayout reuses these left and right
			// edges, so the child only moves vertically.
			originalRect.set(contentView.getLeft(), contentView.getTop(),
					contentView.getRight(), contentView.getBottom());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.dispatchTouchEvent(ev);
		} else {
			// When the child rests in the pulled-down place, touches in the uncovered band above
			// it return false, so neither this view nor ScrollView handles them.
			if (contentView.getTop() == downHeightWhenNeedDown
					&& ev.getY() < downHeightWhenNeedDown) {
				return false;
			}
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:

				if (isMoved) {
					int top = contentView.getTop();
					int scrollY = this.getScrollY();
					// Folds the ScrollView scroll into the child's offset: top -40 with scrollY
					// 100 is treated as -140.
					if (scrollY != 0 && top < 0) {
						top = -(Math.abs(top) + scrollY);
					}

					// With downHeightWhenNeedDown 300, a release with top above 150 snaps open; 0
					// to 150 falls to the last branch and resets.
					if (top > downHeightWhenNeedDown / 2) {
						contentView
								.layout(originalRect.left,
										downHeightWhenNeedDown,
										originalRect.right,
										contentView.getHeight()
												+ downHeightWhenNeedDown);

						if (pullUpOverListener != null) {
							pullUpOverListener.onScrollReset();
						}

					} else if (top < 0 && top <= -upHeightWhenNeedUp / 2
							&& top >= -upHeightWhenNeedUp) {
						// Released between -upHeightWhenNeedUp and half of it, e.g. -200 to -100
						// for 200, so the child snaps to the pulled-up place.
						contentView.layout(originalRect.left,
								-upHeightWhenNeedUp, originalRect.right,
								contentView.getHeight() - upHeightWhenNeedUp);
						if (pullUpOverListener != null) {
							pullUpOverListener.onPullUpOver();
						}
					} else if (top < 0 && top > -upHeightWhenNeedUp / 2) {
						// Short of half the pull-up distance, so the child returns to zero, its
						// bottom set to this view's height.
						contentView.layout(originalRect.left, 0,
								originalRect.right, this.getHeight());
						contentView.requestLayout();

						if (pullUpOverListener != null) {
							pullUpOverListener.onScrollReset();
						}
					} else if (top < 0 && top <= -upHeightWhenNeedUp) {

						// Pulled past the full pull-up distance: the listener is told, but the
						// child stays where it is.
						if (pullUpOverListener != null) {
							pullUpOverListener.onPullUpOver();
						}
					} else if (top >= 0 && top <= downHeightWhenNeedDown / 2) {
						contentView.layout(originalRect.left, 0,
								originalRect.right, contentView.getHeight());
						contentView.requestLayout();

						if (pullUpOverListener != null) {
							pullUpOverListener.onScrollReset();
						}

					}
					isMoved = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Finger travel since the previous event; startY moves along, so each event adds
				// only its own step.
				deltaY = (int) (ev.getY() - startY);
				startY = ev.getY();
				int top = contentView.getTop();
				if (top > 0 && top <= downHeightWhenNeedDown) {
					// Clamps the step so top stays within 0 and downHeightWhenNeedDown: with top
					// 100 and 300, a 250 px step becomes 200 and moves the child 100, while a -150
					// step becomes -100 and moves it -50.
					int maxDeltaY = downHeightWhenNeedDown - top;
					if (deltaY >= 0) {
						if (deltaY >= maxDeltaY) {
							deltaY = maxDeltaY;
						}
					} else {
						if (Math.abs(deltaY) >= top) {
							deltaY = -top;
						}
					}

					int offset = (int) (deltaY * MOVE_FACTOR);
					contentView.layout(originalRect.left, top + offset,
							originalRect.right, contentView.getBottom() + offset);
					isMoved = true;

				} else if (top < 0 && top >= -downHeightWhenNeedDown) {
					if (deltaY >= 0) {

					} else {

					}

					int offset = (int) (deltaY * MOVE_FACTOR);
					contentView.layout(originalRect.left, top + offset,
							originalRect.right,
							contentView.getBottom() + offset);
					isMoved = true;
				} else if (top == 0) {
					if (deltaY >= 0) {
						// A step down from zero is capped at downHeightWhenNeedDown before
						// halving.
						if (deltaY > downHeightWhenNeedDown) {
							deltaY = downHeightWhenNeedDown;
						}
						int offset = (int) (deltaY * MOVE_FACTOR);
						contentView.layout(originalRect.left, top + offset,
								originalRect.right,
								contentView.getBottom() + offset);
						isMoved = true;
					} else {
						if (deltaY < -downHeightWhenNeedDown) {
							deltaY = -downHeightWhenNeedDown;
						}

						// Upward steps from zero move the child only when its content is at least
						// a screen tall.
						if (contentView.getMeasuredHeight() < screnHeight) {

						} else {

							int offset = (int) (deltaY * MOVE_FACTOR);
							contentView.layout(originalRect.left, top + offset,
									originalRect.right,
									contentView.getBottom() + offset);
							isMoved = true;
						}
					}
				} else {
					startY = ev.getY();

					int contentHeight = contentView.getMeasuredHeight();
					int height = this.getHeight();

					System.out.println("contentheight---" + contentHeight
							+ "height" + height);

					// Outside both bands, content shorter than the screen cannot be pushed up;
					// taller content moves by half steps unless the hold below applies.
					if (deltaY < 0 && contentHeight < screnHeight) {
					} else {
						if (deltaY < 0 && contentHeight > screnHeight) {
							int overflow = contentHeight - screnHeight;
							// With 1000px of content on an 800px screen overflow is 200; once top is
							// below minus the pull-down distance and past minus 200, upward moves
							// are held at zero.
							if (top < -downHeightWhenNeedDown) {
								if ((Math.abs(top) - overflow) > 0) {
									// 已到达内容底部，不再向上移动
									int offset = 0 * deltaY;
									contentView.layout(originalRect.left, top
											+ offset, originalRect.right,
											contentView.getBottom() + offset);
									isMoved = true;
									break;
								}
							}
						}

						int offset = (int) (deltaY * MOVE_FACTOR);
						contentView.layout(originalRect.left, top + offset,
								originalRect.right,
								contentView.getBottom() + offset);
						isMoved = true;
					}
				}
				break;

			default:
				break;
			}
			// ScrollView still receives every event that gets this far, so its own scrolling runs
			// alongside the manual offset.
			return super.dispatchTouchEvent(ev);
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 视图重置
	 */
	public void scrollToNormal() {
		// Returns the child to zero with its bottom at this view's height and requests a fresh
		// layout; needs a child present.
		contentView.layout(originalRect.left, 0, originalRect.right,
				this.getHeight());
		contentView.requestLayout();

		if (pullUpOverListener != null) {
			pullUpOverListener.onScrollReset();
		}
	}

	/**
	 * 移动到下拉展开的位置
	 */
	public void scrollToOver() {
		// Places the child in the pulled-down place; the listener hears onScrollReset, as after a
		// release there.
		contentView.layout(originalRect.left,
				downHeightWhenNeedDown,
				originalRect.right, contentView.getHeight() + downHeightWhenNeedDown);

		if (pullUpOverListener != null) {
			pullUpOverListener.onScrollReset();
		}
	}

	/**
	 * onScrollReset follows each snap to the open or zero place; onPullUpOver follows a release at
	 * or beyond half the pull-up distance.
	 */
	public interface PullUpOverListener {
		public void onScrollReset();

		public void onPullUpOver();
	}

}
