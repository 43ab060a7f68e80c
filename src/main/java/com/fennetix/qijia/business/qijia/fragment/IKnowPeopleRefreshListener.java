package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Pull to refresh starts over at page 1; load more moves to the next page and appends.
 */
class IKnowPeopleRefreshListener implements XListView.XListViewListener {
    final IKnowPeopleFragment owner;

    IKnowPeopleRefreshListener(IKnowPeopleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.pageIndex = 1;
        this.owner.loadData(false);
    }

    @Override
    public void onLoadMore() {
        this.owner.pageIndex++;
        this.owner.loadData(true);
    }
}
