package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the first page of investments.
 */
class InvestmentListDelayedLoadTask implements Runnable {
    final InvestmentListFragment owner;

    InvestmentListDelayedLoadTask(InvestmentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // false loads a first page that replaces the list rather than appending.
        this.owner.loadData(false);
    }
}
