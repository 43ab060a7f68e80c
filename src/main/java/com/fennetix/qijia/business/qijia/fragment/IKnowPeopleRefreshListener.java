package com.fennetix.qijia.business.qijia.fragment;

class IKnowPeopleRefreshListener extends PagedRefreshListener {
    final IKnowPeopleFragment owner;

    IKnowPeopleRefreshListener(IKnowPeopleFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Refresh restarts at page 1; load more moves pageIndex on by one, then loads that page.
     */
    @Override
    void load(boolean more) {
        this.owner.pageIndex = more ? this.owner.pageIndex + 1 : 1;
        this.owner.loadData(more);
    }
}
