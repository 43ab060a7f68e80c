package com.fennetix.qijia.business.qijia.fragment;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class PatentStatRefreshListener extends ReloadListener {
    final PatentStatisticFragment owner;

    PatentStatRefreshListener(PatentStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        // There is no paging here, so every refresh reloads all the statistics.
        this.owner.loadStatistics();
    }
}
