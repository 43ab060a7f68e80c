/*
 * Shows ImportFromContactsFragment's side letter bar while the contact list is dragged, and
 * schedules hiding it after scrolling stops. Going idle posts message 0 to updateHandler after
 * 1300 ms. A touch-scroll removes that message first, so the bar stays up through quick successive
 * drags. The firstScroll and firstLoad flags, the same ones ImportHandler resets, decide whether
 * the bar fades in.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

// 滚动监听器
class ImportScrollListener implements OnScrollListener {

    final ImportFromContactsFragment fragment;

    ImportScrollListener(ImportFromContactsFragment fragment) {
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

            fragment.updateHandler.sendEmptyMessageDelayed(0, 1300);

        } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // 滚动状态，但是手指还未与屏幕分离
            fragment.updateHandler.removeMessages(0);

            // With null or empty sectionLetters the bar is neither refreshed nor shown.
            if (fragment.sectionLetters != null && fragment.sectionLetters.size() > 0) {
                String[] letters = new String[fragment.sectionLetters.size()];
                for (int i = 0; i < fragment.sectionLetters.size(); i++) {
                    letters[i] = fragment.sectionLetters.get(i);
                }
                fragment.sideBar.setLetters(letters);
                if (fragment.firstScroll) {// 如果是键盘收起导致的滚动，则不显示sidebar
                    fragment.sideBar.setVisibility(View.VISIBLE);
                    fragment.sideBar.startAnimation(fragment.fadeInAnim);
                } else {
                    // firstLoad is cleared after the fade-in so later drags do not replay it until
                    // it is set true again.
                    if (fragment.firstLoad) {
                        fragment.sideBar.startAnimation(fragment.fadeInAnim);
                        fragment.firstLoad = false;
                    }
                }
            }

        }
    }
}
