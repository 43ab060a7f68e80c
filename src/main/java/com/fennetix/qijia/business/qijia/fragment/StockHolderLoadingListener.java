/*
 * Applies a page of shareholders to JGStockHolderListFragment. The page is added to holders when
 * the listener was built with needAppend true and replaces the list otherwise. Pull-up stays
 * enabled while holders is shorter than the server's total, and the adapter is then handed the
 * list and redrawn. Error codes and null responses show a toast and step pageNo back by one, never
 * below 1.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.business.qijia.bean.StockHolderResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * 加载股东信息完成
 */
class StockHolderLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final JGStockHolderListFragment stockHolderFragment;
    final boolean append;

    StockHolderLoadingListener(JGStockHolderListFragment stockHolderFragment, boolean needAppend) {
        this.stockHolderFragment = stockHolderFragment;
        this.append = needAppend;
    }


    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((StockHolderResponse) response, responseStr);
    }

    /**
     * No progress dialog is shown for this request; only the pull indicators show activity.
     */
    @Override
    public void onPreExecute() {

    }


    public void handleResponse(StockHolderResponse response, String responseStr) {
        stockHolderFragment.listView.stopLoadMore();
        stockHolderFragment.listView.stopRefresh();
        if (response != null) {
            if (response.getRespCode() == 0) {
                StockHolderResponse.StockHolderResponseBody responseBody = response.getData();
                if (responseBody != null && responseBody.getList() != null) {
                    ArrayList<StockHodler> list = responseBody.getList();
                    // A replace stores the response's own list, which later appended pages then
                    // extend.
                    if (append) {
                        //上拉加载
                        stockHolderFragment.holders.addAll(list);
                    } else {
                        //下拉刷新
                        stockHolderFragment.holders = list;
                    }

                    // Example: 15 holders of a total 40 keeps pull-up on, and 40 of 40 turns it
                    // off.
                    if (stockHolderFragment.holders.size() < responseBody.getTotal()) {
                        stockHolderFragment.listView.setPullLoadEnable(true);
                    } else {
                        stockHolderFragment.listView.setPullLoadEnable(false);
                    }
                    stockHolderFragment.adapter.setStockHolders(stockHolderFragment.holders);
                    stockHolderFragment.adapter.notifyDataSetChanged();
                }

            } else {
                // Example: a failed pull-up of page 2 sets pageNo back to 1, so the next pull-up
                // asks for page 2 again; a failed refresh stays at 1.
                stockHolderFragment.pageNo = Math.max(1, stockHolderFragment.pageNo - 1);
                stockHolderFragment.showToastCry(response.getRespDesc());
            }
        } else {
            stockHolderFragment.pageNo = Math.max(1, stockHolderFragment.pageNo - 1);
            stockHolderFragment.showToastCry("加载股东信息失败...");
        }
    }
}
