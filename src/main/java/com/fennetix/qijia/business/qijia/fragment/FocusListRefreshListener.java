/*
 * Drives paging for the focus list. Refresh clears focusList and restarts at page 1, load-more
 * advances pageIndex, and each then calls loadFocusList.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class FocusListRefreshListener implements XListView.XListViewListener {
    final FocusListFragment fragment;

    FocusListRefreshListener(FocusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The clear is needed because the list callback appends each page rather than replacing
        // the list.
        this.fragment.focusList.clear();
        this.fragment.pageIndex = 1;
        this.fragment.loadFocusList();
    }

    @Override
    public void onLoadMore() {
        this.fragment.pageIndex++;
        this.fragment.loadFocusList();
    }
}
