package com.fennetix.qijia.business.qijia.fragment;

class BiddingRefreshListener extends PagedRefreshListener {
    final BiddingListFragment owner;

    BiddingRefreshListener(BiddingListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    void load(boolean more) {
        // Load-more goes to the next page; a refresh starts again at page 1.
        this.owner.pageNo = more ? this.owner.pageNo + 1 : 1;
        this.owner.loadBiddings(more);
    }
}
