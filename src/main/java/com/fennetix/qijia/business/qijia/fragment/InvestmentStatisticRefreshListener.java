package com.fennetix.qijia.business.qijia.fragment;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class InvestmentStatisticRefreshListener extends ReloadListener {
    final InvestmentStatisticFragment owner;

    InvestmentStatisticRefreshListener(InvestmentStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        // There is no paging here, so every refresh reloads the whole set of groups.
        this.owner.loadData();
    }
}
