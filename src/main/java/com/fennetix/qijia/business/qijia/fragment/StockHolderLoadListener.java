/*
 * Handles one page of OtherStockHolderListFragment's shareholder list. The list's load-more and
 * refresh indicators stop first. A good reply appends or replaces holders depending on isLoadMore,
 * enables pull-to-load while fewer holders than the server total are held, and gives the adapter
 * the list. An error code or null response rolls pageIndex back and shows a toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.business.qijia.bean.StockHolderResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * 股东信息加载任务监听类
 */
class StockHolderLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final OtherStockHolderListFragment fragment;
    final boolean isLoadMore;

    StockHolderLoadListener(OtherStockHolderListFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((StockHolderResponse) result, resultString);
    }

    public void handleResponse(StockHolderResponse response, String resultString) {
        fragment.holderList.stopLoadMore();
        fragment.holderList.stopRefresh();
        if (response != null) {
            if(response.getRespCode() == 0){
                StockHolderResponse.StockHolderResponseBody data = response.getData();
                // A body with a null list changes nothing, including the pull-to-load setting.
                if (data != null && data.getList() != null) {
                    ArrayList<StockHodler> newHolders = data.getList();
                    if (isLoadMore) {
                        fragment.holders.addAll(newHolders);
                    } else {
                        // A refresh keeps the server's list object as holders, and later load-more
                        // pages append into that same list.
                        fragment.holders = newHolders;
                    }
                    // Example: with a total of 45, holding 20 keeps pull-to-load on, and holding
                    // 45 turns it off.
                    if (fragment.holders.size() < data.getTotal()) {
                        fragment.holderList.setPullLoadEnable(true);
                    } else {
                        fragment.holderList.setPullLoadEnable(false);
                    }
                    fragment.holderAdapter.setStockHolders(fragment.holders);
                    fragment.holderAdapter.notifyDataSetChanged();
                }
            }else{
                // Stepping back never goes below 1: a failed page 2 falls back to 1, and a failed
                // page 1 stays at 1.
                fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
            fragment.showToastCry("加载股东信息失败...");
        }
    }
}
