/*
 * Drives paging for the comments list. Refresh resets the held count, clears the comments and
 * restarts at page 1, while load-more advances pageIndex before it requests the next page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class FocusCommentsRefreshListener implements XListView.XListViewListener {
    final FocusCommentsFragment fragment;

    FocusCommentsRefreshListener(FocusCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.totalCount = 0;
        // The clear is needed because the comments callback appends each page to this list.
        this.fragment.comments.clear();
        this.fragment.pageIndex = 1;
        this.fragment.getCommentsData();
    }

    @Override
    public void onLoadMore() {
        this.fragment.pageIndex++;
        this.fragment.getCommentsData();
    }
}
