/*
 * Shows and hides the letter side bar on the add-member list as the user scrolls. It reads the
 * fragment's sectionLetters, visible and active fields. It posts message 0 to the fragment's
 * handler 1300 ms after scrolling stops, and cancels that message when a finger scroll starts.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.fennetix.qijia.widget.CitySideBar;

class CompanyListScrollListener implements AbsListView.OnScrollListener {
    final AddAttentionMemberFragment fragment;

    CompanyListScrollListener(AddAttentionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty letter list hides the bar at once. A null list falls through to the
        // scroll-state checks.
        if (fragment.sectionLetters != null && fragment.sectionLetters.size() == 0) {
            fragment.sideBar.setVisibility(View.GONE);
        } else {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // This delayed message is cancelled again if a finger scroll starts within 1300
                // ms.
                fragment.handler.sendEmptyMessageDelayed(0, 1300);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                fragment.handler.removeMessages(0);
                if (fragment.sectionLetters != null && fragment.sectionLetters.size() > 0) {
                    // The letters are copied into an array for the static CitySideBar.setLetters
                    // call.
                    String[] letters = new String[fragment.sectionLetters.size()];
                    for (int i = 0; i < letters.length; i++) {
                        letters[i] = fragment.sectionLetters.get(i);
                    }
                    CitySideBar.setLetters(letters);
                    // When visible is false, the show animation plays only while active is set,
                    // and active is then cleared, so it plays once.
                    if (fragment.visible) {
                        fragment.sideBar.setVisibility(View.VISIBLE);
                        fragment.sideBar.startAnimation(fragment.showAnimation);
                    } else {
                        if (fragment.active) {
                            fragment.sideBar.startAnimation(fragment.showAnimation);
                            fragment.active = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
