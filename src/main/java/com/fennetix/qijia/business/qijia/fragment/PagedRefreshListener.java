package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Shared part of the paged lists' pull listeners: pull to refresh starts over at page 1; load
 * more moves to the next page and appends.
 */
abstract class PagedRefreshListener implements XListView.XListViewListener {

    @Override
    public void onRefresh() {
        // false makes the first page replace the list.
        load(false);
    }

    @Override
    public void onLoadMore() {
        // true makes the next page append to the list.
        load(true);
    }

    /** Sets the page (1, or the next one for more) and loads it. */
    abstract void load(boolean more);
}
