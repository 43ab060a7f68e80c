package com.fennetix.qijia.business.qijia.fragment;

class PatentListRefreshListener extends PagedRefreshListener {
    final PatentListFragment owner;

    PatentListRefreshListener(PatentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    void load(boolean more) {
        // Refresh restarts at page 1; load more moves on by one before loading.
        this.owner.page = more ? this.owner.page + 1 : 1;
        this.owner.loadPatents(more);
    }
}
