/*
 * Reloads the whole focus detail through the fragment's getFocusData when the scroll view is
 * pulled to refresh. The pulled view passed in is not used.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FocusDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final FocusDetailFragment fragment;

    FocusDetailRefreshListener(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        this.fragment.getFocusData();
    }
}
