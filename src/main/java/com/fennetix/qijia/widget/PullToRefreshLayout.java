package com.fennetix.qijia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 包住一个可滚动视图：在顶部下拉刷新，在底部上拉加载更多
 */
public class PullToRefreshLayout extends RelativeLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/** refreshFinish 的结果：成功 */
	public static final int SUCCEED = 0;
	/** refreshFinish 的结果：失败 */
	public static final int FAIL = 1;

	private static final int STATE_INIT = 0;
	private static final int STATE_REFRESHING = 1;
	private static final int STATE_LOADING = 2;

	private OnRefreshListener listener;
	private int state = STATE_INIT;
	private float downY;
	private float offset;
	private final int threshold;
	private final TextView headerView;
	private final TextView footerView;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pull distance that triggers refresh or load, 60 dp, e.g. 180 px at density 3. It is also
		// the header and footer height.
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = makeHint(context, "下拉刷新");
		footerView = makeHint(context, "上拉加载更多");
		LayoutParams top = new LayoutParams(LayoutParams.MATCH_PARENT, threshold);
		top.addRule(ALIGN_PARENT_TOP);
		addView(headerView, top);
		LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, threshold);
		bottom.addRule(ALIGN_PARENT_BOTTOM);
		addView(footerView, bottom);
	}

	private static TextView makeHint(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.GRAY);
		view.setVisibility(View.INVISIBLE);
		return view;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * 刷新或加载结束（SUCCEED / FAIL），内容回到原位
	 */
	public void refreshFinish(int result) {
		headerView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
		footerView.setText(result == SUCCEED ? "加载成功" : "加载失败");
		// Back to INIT so touches are handled again; until then every touch is swallowed.
		state = STATE_INIT;
		moveContent(0);
		headerView.setVisibility(View.INVISIBLE);
		footerView.setVisibility(View.INVISIBLE);
	}

	/**
	 * The pulled content is the first child that is neither header nor footer; null if none has
	 * been added.
	 */
	private View getContent() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				return child;
			}
		}
		return null;
	}

	private void moveContent(float y) {
		offset = y;
		View content = getContent();
		if (content != null) {
			content.setTranslationY(y);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View content = getContent();
		// With no content, or while refreshing or loading, this view never intercepts.
		if (content == null || state != STATE_INIT) {
			return super.onInterceptTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			// A pull down is taken only when the content is at its top, and a pull up only when it
			// is at its bottom.
			if (dy > 0 && !content.canScrollVertically(-1)) {
				return true;
			}
			if (dy < 0 && !content.canScrollVertically(1)) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consumes all touches while refreshing or loading, so the content stays where it was
		// locked.
		if (state != STATE_INIT) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reset here as well as in the intercept, for touches that reach this view directly.
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The content moves half the finger distance, e.g. a 240 px drag moves it 120 px.
			float dy = (ev.getY() - downY) / 2;
			moveContent(dy);
			if (dy > 0) {
				headerView.setVisibility(View.VISIBLE);
				headerView.setText(dy > threshold ? "释放立即刷新" : "下拉刷新");
			} else {
				footerView.setVisibility(View.VISIBLE);
				footerView.setText(-dy > threshold ? "释放立即加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// offset is the last halved distance. Past the threshold the content is locked at the
			// threshold until refreshFinish is called.
			if (offset > threshold) {
				state = STATE_REFRESHING;
				moveContent(threshold);
				headerView.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (-offset > threshold) {
				state = STATE_LOADING;
				moveContent(-threshold);
				footerView.setText("正在加载...");
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else {
				moveContent(0);
				headerView.setVisibility(View.INVISIBLE);
				footerView.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
