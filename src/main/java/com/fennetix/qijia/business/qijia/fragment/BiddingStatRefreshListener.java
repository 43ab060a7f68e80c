package com.fennetix.qijia.business.qijia.fragment;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class BiddingStatRefreshListener extends ReloadListener {
    final BiddingStatisticFragment owner;

    BiddingStatRefreshListener(BiddingStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        // Reloads all groups, as there is no page number to keep.
        this.owner.loadGroups();
    }
}
