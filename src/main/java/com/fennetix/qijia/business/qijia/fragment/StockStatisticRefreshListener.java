package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Pull-to-refresh on the statistic list reloads the groups through loadGroups; load-more does
 * nothing.
 */
class StockStatisticRefreshListener implements XListView.XListViewListener {

    final StockStatisticFragment fragment;

    StockStatisticRefreshListener(StockStatisticFragment owner) {
        fragment = owner;
    }

    @Override
    public void onRefresh() {
        fragment.loadGroups();
    }

    @Override
    public void onLoadMore() {

    }

}
