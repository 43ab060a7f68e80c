package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the first page of bids.
 */
class BiddingDelayedLoadTask implements Runnable {
    final BiddingListFragment owner;

    BiddingDelayedLoadTask(BiddingListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // false marks a first load; pageNo is not reset here.
        this.owner.loadBiddings(false);
    }
}
