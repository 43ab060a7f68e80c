/*
 * Connects pull-down refresh and pull-up load-more on HistorySearchFragment's list.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class HistorySearchRefreshListener implements XListView.XListViewListener {
    final HistorySearchFragment fragment;

    HistorySearchRefreshListener(HistorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    /**
     * 下拉刷新
     */
    public void onRefresh() {
        fragment.pageIndex = 1;
        // A refresh resets to page 1 and reloads the local history.
        fragment.loadLocalHistory();
    }

    @Override
    /**
     * 上拉加载更多
     */
    public void onLoadMore() {
        // Load-more only advances pageIndex and starts no load here.
        fragment.pageIndex++;
    }
}
