/*
 * Maps the refresh layout's gestures to list loads. Refresh resets currentDate to today, formatted
 * with the fragment's dateFormat, and reloads in fresh mode. Load-more keeps the currentDate that
 * the last successful response stored and loads with loadMore true. Neither gesture shows a
 * progress dialog.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.PullToRefreshLayout;

import java.util.Date;

class FocusInfoListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final FocusInfoListFragment fragment;

    FocusInfoListRefreshListener(FocusInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.fragment.currentDate = this.fragment.dateFormat.format(new Date());
        this.fragment.loadFocusList(false, false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.fragment.loadFocusList(false, true);
    }
}
