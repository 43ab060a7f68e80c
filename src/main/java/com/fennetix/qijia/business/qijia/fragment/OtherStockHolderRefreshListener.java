/*
 * Pull listener for OtherStockHolderListFragment. Pull-down sets pageIndex to 1 and calls
 * loadHolders(false), while pull-up increments pageIndex first and calls loadHolders(true), so
 * each load reads the page number already updated.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 *
 * 对外持股列表下啦刷新，上拉加载的回调监听
 */

class OtherStockHolderRefreshListener implements XListView.XListViewListener {

    final OtherStockHolderListFragment otherStockHolderFragment;

    OtherStockHolderRefreshListener(OtherStockHolderListFragment otherStockHolderFragment) {
        this.otherStockHolderFragment = otherStockHolderFragment;
    }

    @Override
    public void onRefresh() {
        otherStockHolderFragment.pageIndex = 1;
        otherStockHolderFragment.loadHolders(false);
    }

    @Override
    public void onLoadMore() {
        otherStockHolderFragment.pageIndex++;
        otherStockHolderFragment.loadHolders(true);
    }
}
