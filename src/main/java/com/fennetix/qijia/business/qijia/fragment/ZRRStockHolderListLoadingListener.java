/*
 * Handles one shareholder-list response for ZRRStockHolderListFragment. On completion it stops
 * both list spinners, replaces or extends holders with the returned page, sets pull-to-load by
 * comparing the held count with the server total, and hands the list to the adapter. No progress
 * dialog is shown. On failure pageIndex steps back, so a later load-more asks for the same page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.business.qijia.bean.StockHolderResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class ZRRStockHolderListLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final ZRRStockHolderListFragment fragment;
    /**
     * True when the request came from load-more, which selects appending over replacement.
     */
    final boolean append;

    ZRRStockHolderListLoadingListener(ZRRStockHolderListFragment owner, boolean isLoadMore) {
        fragment = owner;
        append = isLoadMore;
    }

    @Override
    public void onComplete(Object data, String resultString) {
        onStockHolderResponse((StockHolderResponse) data, resultString);

    }

    @Override
    public void onPreExecute() {
    }

    public void onStockHolderResponse(StockHolderResponse response, String resultString) {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();

        if (response != null) {
            if (response.getRespCode() == 0) {
                StockHolderResponse.StockHolderResponseBody data = response.getData();
                // A success without a body or list changes nothing beyond stopping the spinners.
                if (data != null && data.getList() != null) {
                    ArrayList<StockHodler> holders = data.getList();
                    if (append) {
                        fragment.holders.addAll(holders);
                    } else {
                        fragment.holders = holders;
                    }
                    // For example, 40 held of a total of 40 disables pull-to-load, while 20 of 40
                    // keeps it on.
                    if (fragment.holders.size() < data.getTotal()) {
                        fragment.listView.setPullLoadEnable(true);
                    } else {
                        fragment.listView.setPullLoadEnable(false);
                    }
                    // The adapter is given the fragment's list each time, because a refresh swaps
                    // in a new list object.
                    fragment.adapter.setStockHolders(fragment.holders);
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                // Keeps pageIndex at 1 or more; for example, a failed load-more from 2 returns to
                // 1.
                fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
            fragment.showToastCry("加载股东信息失败...");
        }
    }
}
