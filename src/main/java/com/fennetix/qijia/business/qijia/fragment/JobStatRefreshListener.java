package com.fennetix.qijia.business.qijia.fragment;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class JobStatRefreshListener extends ReloadListener {
    final JobStatisticFragment owner;

    JobStatRefreshListener(JobStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        // There is no paging here, so a refresh reloads every group.
        this.owner.loadGroups();
    }
}
