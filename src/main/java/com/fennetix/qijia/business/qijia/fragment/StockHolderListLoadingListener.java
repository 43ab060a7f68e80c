/*
 * Handles the shareholder-list request for StockHolderListFragment. A progress dialog shows before
 * the request runs. On completion the listener stops the list's refresh and load-more spinners,
 * replaces or extends the fragment's holders with the returned page, sets pull-to-load by whether
 * more holders remain, and redraws. On failure it steps pageIndex back, so the next load-more asks
 * for the same page again.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.business.qijia.bean.StockHolderResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class StockHolderListLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    /**
     * True for load-more requests, whose page is appended; false replaces the list.
     */
    final boolean append;
    final StockHolderListFragment fragment;

    StockHolderListLoadingListener(StockHolderListFragment owner, boolean isLoadMore) {
        fragment = owner;
        append = isLoadMore;
    }

    @Override
    public void onComplete(Object data, String resultString) {
        onStockHolderResponse((StockHolderResponse) data, resultString);

    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在加载股东信息...");
    }

    public void onStockHolderResponse(StockHolderResponse response, String resultString) {
        fragment.dismissProgressDialog();
        // Both spinners are stopped, whichever gesture started the request.
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();

        if (response != null) {
            if (response.getRespCode() == 0) {
                StockHolderResponse.StockHolderResponseBody data = response.getData();
                if (data != null && data.getList() != null) {
                    ArrayList<StockHodler> holders = data.getList();
                    if (append) {
                        fragment.holders.addAll(holders);
                    } else {
                        // The response's own list becomes holders, so later appends add to that
                        // object.
                        fragment.holders = holders;
                    }
                    // More pages exist while fewer holders are held than the server total; for
                    // example, 20 of 45 keeps pull-to-load on.
                    if (fragment.holders.size() < data.getTotal()) {
                        fragment.listView.setPullLoadEnable(true);
                    } else {
                        fragment.listView.setPullLoadEnable(false);
                    }
                    fragment.refreshHolderList();
                } else {
                    // A success with no body or no list shows the fragment's error state instead.
                    fragment.showError();
                }
            } else {
                // Undoes the increment made by onLoadMore without going below 1; for example, page
                // 3 becomes 2 and page 1 stays 1.
                fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
            fragment.showToastCry("加载股东信息失败...");
        }
    }

}
