/*
 * Shows the side letter bar of AddMemberFragment while the user drags the list, and schedules
 * hiding it once scrolling stops. Going idle posts message 0 to the fragment's handler after 1300
 * ms. A new touch-scroll removes that pending message first, so the bar stays up through quick
 * successive drags. On each drag the bar's letters are rebuilt from sectionTitles, and the
 * fragment's isEnabled and isVisible flags decide whether the bar fades in.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class AddMemberScrollListener implements OnScrollListener {

    final AddMemberFragment fragment;

    AddMemberScrollListener(AddMemberFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // 当前非滚动状态
            fragment.handler.sendEmptyMessageDelayed(0, 1300);

        } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // 滚动状态，但是手指还未与屏幕分离
            fragment.handler.removeMessages(0);
            // With null or empty sectionTitles the bar is neither refreshed nor shown.
            if (fragment.sectionTitles != null && fragment.sectionTitles.size() > 0) {
                String[] letters = new String[fragment.sectionTitles.size()];
                for (int i = 0; i < fragment.sectionTitles.size(); i++) {
                    letters[i] = fragment.sectionTitles.get(i);
                }
                fragment.sideBar.setLetters(letters);
                if (fragment.isEnabled) {// 如果是键盘收起导致的滚动，则不显示sidebar
                    fragment.sideBar.setVisibility(View.VISIBLE);
                    fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                } else {
                    // isVisible is cleared after the fade-in so later drags do not replay it; this
                    // class only ever sets it false, so it has to be set true elsewhere.
                    if (fragment.isVisible) {
                        fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                        fragment.isVisible = false;
                    }
                }
            }
        }

    }

}
