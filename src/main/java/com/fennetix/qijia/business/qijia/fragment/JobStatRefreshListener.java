package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class JobStatRefreshListener implements XListView.XListViewListener {
    final JobStatisticFragment owner;

    JobStatRefreshListener(JobStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.loadGroups();
    }

    @Override
    public void onLoadMore() {
    }
}
