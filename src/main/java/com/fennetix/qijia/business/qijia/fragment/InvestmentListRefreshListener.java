package com.fennetix.qijia.business.qijia.fragment;

class InvestmentListRefreshListener extends PagedRefreshListener {
    final InvestmentListFragment owner;

    InvestmentListRefreshListener(InvestmentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    void load(boolean more) {
        // Refresh restarts at page 1; load more moves pageIndex on by one before loading.
        this.owner.pageIndex = more ? this.owner.pageIndex + 1 : 1;
        this.owner.loadData(more);
    }
}
