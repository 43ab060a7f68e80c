/*
 * Drives the letter side bar of AttentionConpanyFragment from the list's scroll state. The idle
 * state schedules message 0 on the fragment's handler and touch scrolling cancels it. Touch
 * scrolling also pushes the current section letters to CitySideBar and, in adapter mode 2, fades
 * the side bar in.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.fennetix.qijia.widget.CitySideBar;

/** 列表滚动监听 */
class ListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final AttentionConpanyFragment fragment;

    ListScrollListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A non-null but empty letter list hides the side bar and skips all handler work. A null
        // list still reaches the switch below.
        if (fragment.sectionLetters != null && fragment.sectionLetters.size() == 0) {
            fragment.sideBar.setVisibility(View.GONE);
            return;
        }
        switch (scrollState) {
            // Message 0 is sent after 1300 ms of idle.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.handler.sendEmptyMessageDelayed(0, 1300);
                break;
            // Any pending idle message is cancelled as soon as the
            // user scrolls.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.handler.removeMessages(0);
                if (fragment.sectionLetters == null || fragment.sectionLetters.size() <= 0) {
                    return;
                }
                // The letters are copied in order into an array for the static
                // CitySideBar.setLetters; for example, [A, C, Z] gives a three-entry array.
                String[] letterArray = new String[fragment.sectionLetters.size()];
                for (int i = 0; i < letterArray.length; i++) {
                    letterArray[i] = fragment.sectionLetters.get(i);
                }
                CitySideBar.setLetters(letterArray);
                if (fragment.attentionAdapter.mode == 2) {
                    // showAnimationEnabled is checked first. The hideAnimationEnabled branch
                    // clears its own flag, so it runs at most once until that flag is set true
                    // again.
                    if (fragment.showAnimationEnabled) {
                        fragment.sideBar.setVisibility(View.VISIBLE);
                        fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                        return;
                    } else if (fragment.hideAnimationEnabled) {
                        fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                        fragment.hideAnimationEnabled = false;
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
