package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class PatentStatRefreshListener implements XListView.XListViewListener {
    final PatentStatisticFragment owner;

    PatentStatRefreshListener(PatentStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.loadStatistics();
    }

    @Override
    public void onLoadMore() {
    }
}
