package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class InvestmentStatisticRefreshListener implements XListView.XListViewListener {
    final InvestmentStatisticFragment owner;

    InvestmentStatisticRefreshListener(InvestmentStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
