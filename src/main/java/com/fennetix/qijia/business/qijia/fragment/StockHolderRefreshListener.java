/*
 * Pull listener for JGStockHolderListFragment's shareholder list. Pull-down resets pageNo to 1 and
 * calls loadStockHolders(false), while pull-up increments pageNo first and calls
 * loadStockHolders(true); StockHolderLoadingListener rolls pageNo back if a page fails.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * 上下拉刷新股东列表监听
 */
class StockHolderRefreshListener implements XListView.XListViewListener {

    final JGStockHolderListFragment stockHolderFragment;

    StockHolderRefreshListener(JGStockHolderListFragment stockHolderFragment) {
        this.stockHolderFragment = stockHolderFragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        stockHolderFragment.pageNo = 1;
        stockHolderFragment.loadStockHolders(false);
    }

    /**
     * 上推加载
     */
    @Override
    public void onLoadMore() {
        stockHolderFragment.pageNo++;
        stockHolderFragment.loadStockHolders(true);
    }
}
