package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the bid detail.
 */
class BidDetailDelayedLoadTask implements Runnable {
    final BidDetailFragment owner;

    BidDetailDelayedLoadTask(BidDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Being a Runnable, the detail loads when the task runs, not when it is made.
        this.owner.loadDetail();
    }
}
