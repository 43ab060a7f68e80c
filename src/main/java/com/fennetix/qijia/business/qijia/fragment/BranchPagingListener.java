package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Pull to refresh starts over at page 1; load more moves to the next page.
 */
class BranchPagingListener implements XListView.XListViewListener {
    final BranchListFragment owner;

    BranchPagingListener(BranchListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.pageNo = 1;
        this.owner.loadBranches(false);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed load steps it back.
        this.owner.pageNo++;
        this.owner.loadBranches(true);
    }
}
