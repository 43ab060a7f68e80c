package com.fennetix.qijia.business.qijia.fragment;

/**
 * Refresh reloads the statistics and keeps the selected tab; load-more does nothing.
 */
class StatisticRefreshListener extends ReloadListener {
    final BaseStatisticFragment owner;

    StatisticRefreshListener(BaseStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        // false keeps the chosen tab; only the first load resets it.
        this.owner.loadStatistics(false);
    }
}
