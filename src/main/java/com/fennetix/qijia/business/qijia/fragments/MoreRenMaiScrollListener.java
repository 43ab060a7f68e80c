/*
 * Shows the alphabet side bar while the user drags the list and schedules it to hide when
 * scrolling stops. Touch scrolling cancels any pending message 0, loads the current section
 * letters and fades the bar in. Going idle posts message 0 to the fragment's handler after 1300
 * ms. A fling changes nothing. When sectionLetters is an empty list, the bar is simply hidden.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.AbsListView;

import com.fennetix.qijia.widget.CitySideBar;

class MoreRenMaiScrollListener implements AbsListView.OnScrollListener {

    final MoreRenMaiFragment fragment;

    MoreRenMaiScrollListener(MoreRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A null sectionLetters does not take this branch and goes to the switch; the null check
        // in the touch case then keeps the bar from being shown.
        if (fragment.sectionLetters != null && fragment.sectionLetters.size() == 0) {
            fragment.sideBar.setVisibility(View.GONE);
        } else {
            switch (scrollState) {
                case SCROLL_STATE_FLING:
                    break;
                case SCROLL_STATE_IDLE:
                    fragment.handler.sendEmptyMessageDelayed(0, 1300);//发送延迟消息
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    // Removing pending message 0 stops an earlier idle message from firing while
                    // the user is scrolling again.
                    fragment.handler.removeMessages(0);
                    if (fragment.sectionLetters != null && fragment.sectionLetters.size() > 0) {

                        String[] letterArray = new String[fragment.sectionLetters.size()];

                        for (int i = 0; i < letterArray.length; i++) {
                            letterArray[i] = fragment.sectionLetters.get(i);
                        }
                        fragment.sideBar.setLetters(letterArray);
                        // When sideBarNeverHidden is set, the bar is made visible and faded in on
                        // every touch scroll. Otherwise it fades in only if sideBarHidden is set,
                        // and clearing that flag stops later drags from restarting the animation.
                        if (fragment.sideBarNeverHidden) {
                            fragment.sideBar.setVisibility(View.VISIBLE);//显示
                            fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                        } else if (fragment.sideBarHidden) {
                            fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                            fragment.sideBarHidden = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
