package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Pull to refresh starts over at page 1; load more moves to the next page and appends.
 */
class JobListRefreshListener implements XListView.XListViewListener {
    final JobListFragment owner;

    JobListRefreshListener(JobListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.page = 1;
        this.owner.loadPage(false);
    }

    @Override
    public void onLoadMore() {
        this.owner.page++;
        this.owner.loadPage(true);
    }
}
