package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Refresh reloads the groups; load-more does nothing, as this list has no paging.
 */
class CopyrightStatRefreshListener implements XListView.XListViewListener {
    final CopyrightStatisticFragment owner;

    CopyrightStatRefreshListener(CopyrightStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        this.owner.loadGroups();
    }

    @Override
    public void onLoadMore() {
    }
}
