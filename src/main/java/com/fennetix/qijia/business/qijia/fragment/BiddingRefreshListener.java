package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Pull to refresh starts over at page 1; load more moves to the next page and appends.
 */
class BiddingRefreshListener implements XListView.XListViewListener {
    final BiddingListFragment owner;

    BiddingRefreshListener(BiddingListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.pageNo = 1;
        this.owner.loadBiddings(false);
    }

    @Override
    public void onLoadMore() {
        this.owner.pageNo++;
        this.owner.loadBiddings(true);
    }
}
