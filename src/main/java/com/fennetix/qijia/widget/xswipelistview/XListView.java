package com.fennetix.qijia.widget.xswipelistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表，行可以带侧滑菜单（setMenuCreator）
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 下拉刷新和加载更多的回调
	 */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * 滚动监听；头部或底部被拉动时还回调 onXScrolling
	 */
	public interface XListViewScrollListener extends AbsListView.OnScrollListener {
		void onXScrolling(View view);
	}

	/**
	 * 侧滑菜单项被点击；返回 true 时菜单保持打开
	 */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger travel is divided by this, so a 90 pixel pull moves the header or footer 50.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;

	private float mLastY = -1;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;
	private XListViewListener mListViewListener;

	private LinearLayout mHeaderView;
	private LinearLayout mHeaderContainer;
	RelativeLayout mHeaderViewContent;
	private TextView mHeaderHintView;
	private ProgressBar mHeaderProgress;
	int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private LinearLayout mFooterView;
	private TextView mFooterHintView;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	private boolean mAutoLoad;

	private int mTotalItemCount;
	private int mScrollBack;

	SwipeMenuCreator mMenuCreator;
	OnMenuItemClickListener mOnMenuItemClickListener;
	SwipeMenuLayout mTouchView;
	private int mTouchPosition;
	private int mTouchState;
	private float mDownX;
	private float mDownY;
	private final int MAX_X = 3;
	/**
	 * Raw pixel thresholds, not density-scaled. Vertical travel over 5 locks the gesture to
	 * scrolling, and horizontal travel over 3 locks it to swiping.
	 */
	private final int MAX_Y = 5;

	private List<Integer> mPositions = new ArrayList<Integer>();

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// The list listens to its own scrolls. setOnScrollListener is overridden to store the
		// caller's listener, and onScroll and onScrollStateChanged forward to it.
		super.setOnScrollListener(this);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

		mHeaderView = new LinearLayout(context);
		mHeaderViewContent = new RelativeLayout(context);
		mHeaderViewContent.setPadding(0, pad, 0, pad);
		LinearLayout headerInner = new LinearLayout(context);
		headerInner.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context);
		mHeaderProgress.setVisibility(View.GONE);
		headerInner.addView(mHeaderProgress, new LinearLayout.LayoutParams(pad * 3, pad * 3));
		mHeaderHintView = new TextView(context);
		mHeaderHintView.setText("下拉刷新");
		mHeaderHintView.setTextColor(Color.GRAY);
		headerInner.addView(mHeaderHintView);
		RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mHeaderViewContent.addView(headerInner, innerParams);
		mHeaderContainer = new LinearLayout(context);
		// Bottom gravity reveals the header content from its lower edge as the container grows.
		mHeaderContainer.setGravity(Gravity.BOTTOM);
		mHeaderContainer.addView(mHeaderViewContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// The pull header is shown by changing its container's height, starting at 0.
		setHeaderVisibleHeight(0);
		addHeaderView(mHeaderView);

		mFooterView = new LinearLayout(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, pad, 0, pad);
		mFooterProgress = new ProgressBar(context);
		mFooterProgress.setVisibility(View.GONE);
		mFooterView.addView(mFooterProgress, new LinearLayout.LayoutParams(pad * 3, pad * 3));
		mFooterHintView = new TextView(context);
		mFooterHintView.setText("查看更多");
		mFooterHintView.setTextColor(Color.GRAY);
		mFooterView.addView(mFooterHintView);
		mFooterView.setVisibility(View.GONE);

		mHeaderViewContent.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added at most once, before the adapter is set.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		// Rows get swipe menus only if setMenuCreator was called before setAdapter.
		if (mMenuCreator != null && adapter != null) {
			super.setAdapter(new SwipeMenuListAdapter(this, getContext(), adapter));
		} else {
			super.setAdapter(adapter);
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE rather than GONE, so the header keeps its measured height.
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterView.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		} else {
			// Enabling clears any loading state and restores the idle footer.
			mPullLoading = false;
			mFooterView.setVisibility(View.VISIBLE);
			mFooterProgress.setVisibility(View.GONE);
			mFooterHintView.setText("查看更多");
			mFooterView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}

	/**
	 * 滚到底部时自动加载更多
	 */
	public void setIsAutoLoad(boolean autoLoad) {
		mAutoLoad = autoLoad;
	}

	/**
	 * 底部显示“正在加载”，等待自动加载
	 */
	public void showAutoLoadMoreView() {
		mFooterView.setVisibility(View.VISIBLE);
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHintView.setText("正在加载...");
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderProgress.setVisibility(View.GONE);
			mHeaderHintView.setText("下拉刷新");
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.GONE);
			mFooterHintView.setText("查看更多");
		}
	}

	/**
	 * 显示刷新中的头部（由 stopRefresh 收起）；下拉松手时另行回调 onRefresh
	 */
	public void startRefresh() {
		// Shows the header at full height at once. It does not call onRefresh.
		mPullRefreshing = true;
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHintView.setText("正在刷新...");
		setHeaderVisibleHeight(mHeaderViewHeight);
	}

	void startLoadMore() {
		// While loading, repeated triggers from scrolling and releases are ignored.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHintView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	public void setXListViewListener(XListViewListener l) {
		mListViewListener = l;
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.mOnMenuItemClickListener = onMenuItemClickListener;
	}

	/**
	 * 各分组第一行的位置（按字母分组的列表）
	 */
	public void setPositions(List<Integer> positions) {
		// null is stored as an empty list.
		mPositions = positions == null ? new ArrayList<Integer>() : positions;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void setHeaderVisibleHeight(int height) {
		// A height of 0 hides the header. Negative layout heights mean match or wrap parent, so
		// they are clamped.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		lp.height = height;
		mHeaderContainer.setLayoutParams(lp);
	}

	private int getHeaderVisibleHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void invokeOnScrolling() {
		if (mScrollListener instanceof XListViewScrollListener) {
			((XListViewScrollListener) mScrollListener).onXScrolling(this);
		}
	}

	private void updateHeaderHeight(float delta) {
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			mHeaderHintView.setText(getHeaderVisibleHeight() > mHeaderViewHeight ? "松开刷新" : "下拉刷新");
		}
		// Keep the list pinned to the top while the header grows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, the header rests at full height. Pulled further, it springs back to
		// full height, and otherwise to 0. A height of 180 with a 120 header while refreshing
		// animates by -60.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0;
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLL_BACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterHintView.getLayoutParams();
		// The footer is pulled by growing the hint's bottom margin, which never goes below 0. The
		// hint text flips past 50 pixels.
		int bottom = lp.bottomMargin + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooterHintView.setText(bottom > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
		}
		if (bottom >= 0) {
			lp.bottomMargin = bottom;
			mFooterHintView.setLayoutParams(lp);
		}
	}

	private void resetFooterHeight() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterHintView.getLayoutParams();
		int bottomMargin = lp.bottomMargin;
		if (bottomMargin > 0) {
			mScrollBack = SCROLL_BACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 marks that no position has been seen since the last release. The first event reseeds
		// it.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mDownX = ev.getX();
			mDownY = ev.getY();
			int oldPos = mTouchPosition;
			mTouchState = TOUCH_STATE_NONE;
			mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A touch on the same row whose menu is open goes straight to that row as a horizontal
			// swipe.
			if (mTouchPosition == oldPos && mTouchView != null && mTouchView.isOpen()) {
				mTouchState = TOUCH_STATE_X;
				mTouchView.onSwipe(ev);
				return true;
			}
			// getChildAt returns null for an invalid position, so a touch off any row leaves
			// mTouchView null.
			View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
			if (mTouchView != null && mTouchView.isOpen()) {
				// A touch elsewhere while a menu is open closes that menu, and the touch then
				// proceeds as a plain list touch.
				mTouchView.smoothCloseMenu();
				mTouchView = null;
				return super.onTouchEvent(ev);
			}
			if (view instanceof SwipeMenuLayout) {
				mTouchView = (SwipeMenuLayout) view;
			} else {
				mTouchView = null;
			}
			if (mTouchView != null) {
				mTouchView.onSwipe(ev);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = Math.abs(ev.getY() - mDownY);
			float dx = Math.abs(ev.getX() - mDownX);
			if (mTouchState == TOUCH_STATE_X) {
				if (mTouchView != null) {
					mTouchView.onSwipe(ev);
				}
				// While swiping, the list receives a CANCEL so it neither scrolls nor clicks, and
				// the pressed selector is cleared.
				getSelector().setState(new int[] { 0 });
				ev.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(ev);
				return true;
			} else if (mTouchState == TOUCH_STATE_NONE) {
				// Vertical is tested first, so a diagonal move past both thresholds scrolls.
				if (Math.abs(dy) > MAX_Y) {
					mTouchState = TOUCH_STATE_Y;
				} else if (dx > MAX_X && mTouchView != null) {
					mTouchState = TOUCH_STATE_X;
				}
			}
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mTouchState != TOUCH_STATE_X) {
				// Pulling the header needs the header row at the top and either a downward move or
				// a header already showing.
				if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)
						&& mEnablePullRefresh) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
					invokeOnScrolling();
				} else if (getLastVisiblePosition() == mTotalItemCount - 1 && mEnablePullLoad
						&& (((LinearLayout.LayoutParams) mFooterHintView.getLayoutParams()).bottomMargin > 0
						|| deltaY < 0)) {
					// mTotalItemCount includes header and footer, so this is the footer row.
					// Pulling up, or an already grown footer, stretches it.
					updateFooterHeight(-deltaY / OFFSET_RADIO);
					invokeOnScrolling();
				}
			}
			break;
		// Every action other than DOWN and MOVE lands here, including cancel and secondary-pointer
		// events.
		default:
			mLastY = -1;
			if (mTouchState == TOUCH_STATE_X) {
				if (mTouchView != null) {
					mTouchView.onSwipe(ev);
				}
				getSelector().setState(new int[] { 0 });
				ev.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(ev);
				return true;
			}
			if (getFirstVisiblePosition() == 0) {
				// Past full header height, a release starts a refresh and tells the listener.
				// startRefresh sets full height, so the reset below leaves it there.
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
					startRefresh();
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == mTotalItemCount - 1) {
				if (mEnablePullLoad && ((LinearLayout.LayoutParams) mFooterHintView.getLayoutParams())
						.bottomMargin > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// One scroller serves both header and footer. mScrollBack picks which one this animation
		// drives, and starting one replaces the other.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLL_BACK_HEADER) {
				setHeaderVisibleHeight(mScroller.getCurrY());
			} else {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterHintView.getLayoutParams();
				lp.bottomMargin = mScroller.getCurrY();
				mFooterHintView.setLayoutParams(lp);
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mTotalItemCount = totalItemCount;
		// Auto-load fires once the last item is visible. mPullLoading keeps it from firing again
		// on every scroll.
		if (mAutoLoad && mEnablePullLoad && !mPullLoading && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
