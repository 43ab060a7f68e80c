// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library.PullToRefreshBase):
// wraps a scrolling view (getRefreshableView()); pulling it down at its top (or up at its end, as
// the Mode allows) past a threshold and letting go shows 正在刷新/正在加载 and calls the
// OnRefreshListener; onRefreshComplete() hides the indicator again. Views that a layout puts
// inside go into the wrapped view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final boolean ready;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> refreshListener;
    private boolean overScrollEnabled = true;
    private boolean refreshing;
    private float initialY;
    private TextView pulling;
    private int pulledDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = newIndicator(context);
        footerView = newIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        ready = true;
    }

    private static TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /** false sets the mode DISABLED, true the default PULL_FROM_START. */
    public void setPullToRefreshEnabled(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        // The flag is stored but never read here; in the library, enabling it lets overscrolling
        // at the view's edge show the indicator.
        overScrollEnabled = enabled;
    }

    /**
     * The indicators are hidden at once, while the library scrolls them back with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        setIndicatorHeight(headerView, 0);
        setIndicatorHeight(footerView, 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (ready && refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    pulling = headerView;
                } else if (-dy > touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    pulling = footerView;
                }
                return pulling != null;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                pulledDistance = (int) Math.max(0, (pulling == headerView ? dy : -dy) / 2);
                boolean start = pulling == headerView;
                if (pulledDistance >= threshold) {
                    pulling.setText(start ? "松开刷新" : "松开加载");
                } else {
                    pulling.setText(start ? "下拉刷新" : "上拉加载");
                }
                setIndicatorHeight(pulling, pulledDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulledDistance >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefreshing(pulling);
                } else {
                    onRefreshComplete();
                }
                pulledDistance = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing(TextView indicator) {
        refreshing = true;
        indicator.setText(indicator == headerView ? "正在刷新..." : "正在加载...");
        setIndicatorHeight(indicator, threshold);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setIndicatorHeight(View indicator, int height) {
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.height = height;
        indicator.setLayoutParams(params);
    }

    /** Whether a list shows its first row from the top. */
    static boolean listAtStart(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** Whether a list shows its last row to the bottom. */
    static boolean listAtEnd(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
