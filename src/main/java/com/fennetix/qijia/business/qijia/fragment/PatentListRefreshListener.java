package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Pull to refresh starts over at page 1; load more moves to the next page and appends.
 */
class PatentListRefreshListener implements XListView.XListViewListener {
    final PatentListFragment owner;

    PatentListRefreshListener(PatentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.page = 1;
        this.owner.loadPatents(false);
    }

    @Override
    public void onLoadMore() {
        this.owner.page++;
        this.owner.loadPatents(true);
    }
}
