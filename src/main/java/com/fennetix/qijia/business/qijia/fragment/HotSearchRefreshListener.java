/*
 * Connects pull-down refresh and pull-up load-more on HotSearchFragment's list to loadData.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class HotSearchRefreshListener implements XListView.XListViewListener {
    final HotSearchFragment fragment;

    HotSearchRefreshListener(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    /**
     * 下拉刷新
     */
    public void onRefresh() {
        fragment.pageIndex = 1;
        // Refresh resets to page 1 and asks for a replacing load.
        fragment.loadData(false);
    }

    @Override
    /**
     * 上拉加载更多
     */
    public void onLoadMore() {
        // Incremented before loading so loadData(true) requests the next page;
        // HotSearchDataListener steps it back if that request fails.
        fragment.pageIndex++;
        fragment.loadData(true);
    }
}
