/*
 * Shows GroupDetailFragment's side letter bar during drags and schedules hiding it when scrolling
 * stops. Going idle posts message 0 to fragment.handler after 1300 ms. A new touch-scroll removes
 * the pending message first, so quick successive drags keep the bar up. The searchVisible and
 * listVisible flags, the ones GroupDetailHandler resets, decide whether the bar fades in.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class GroupDetailScrollListener implements OnScrollListener {
    final GroupDetailFragment fragment;

    GroupDetailScrollListener(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // 当前非滚动状态
            fragment.handler.sendEmptyMessageDelayed(0, 1300);

        } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // 滚动状态，但是手指还未与屏幕分离
            fragment.handler.removeMessages(0);
            // Letters are refreshed on every drag; with null or empty sectionLetters the bar is
            // left as it is.
            if (fragment.sectionLetters != null && fragment.sectionLetters.size() > 0) {
                String[] letters = new String[fragment.sectionLetters.size()];
                for (int i = 0; i < fragment.sectionLetters.size(); i++) {
                    letters[i] = fragment.sectionLetters.get(i);
                }
                fragment.sideBar.setLetters(letters);
                if (fragment.searchVisible) {// 如果是键盘收起导致的滚动，则不显示sidebar
                    fragment.sideBar.setVisibility(View.VISIBLE);
                    fragment.sideBar.startAnimation(fragment.showAnimation);
                } else {
                    // listVisible is cleared after the fade-in so further drags do not replay it
                    // until it is set true again, as GroupDetailHandler does.
                    if (fragment.listVisible) {
                        fragment.sideBar.startAnimation(fragment.showAnimation);
                        fragment.listVisible = false;
                    }
                }
            }
        }
    }
}
