package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Refresh reloads the statistics and keeps the selected tab; load-more does nothing.
 */
class StatisticRefreshListener implements XListView.XListViewListener {
    final BaseStatisticFragment owner;

    StatisticRefreshListener(BaseStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.loadStatistics(false);
    }

    @Override
    public void onLoadMore() {
    }
}
