package com.fennetix.qijia.business.mine.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.MyOrderResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.Collections;
import java.util.List;

/**
 * Applies one page of orders and sets whether pull-to-load-more stays on.
 */
class MyOrderLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final MyOrderFragment fragment;
    /**
     * This is the page size used for the request. A refresh that returns fewer items means there
     * is no next page.
     */
    final int pageSize;

    MyOrderLoadListener(MyOrderFragment fragment, int pageSize) {
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResult((MyOrderResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog(false);
    }

    public void handleResult(MyOrderResponse response, String result) {
        // A null response or a non-zero code skips all updates. Only the refresh and load-more
        // indicators and the progress dialog are closed, and a load-more's page number is stepped
        // back.
        if (response != null && response.getRespCode() == 0) {
            MyOrderResponse.MyOrderResponseBody data = response.getData();
            if (data != null) {
                List<MyOrderResponse.MyOrderResponseBody.ListBean> list = data.getList();
                if (list == null) {
                    list = Collections.emptyList();
                }
                if (fragment.isRefreshing) {
                    // A refresh replaces the list. Loading more appends to it.
                    fragment.orders.clear();
                }
                fragment.orders.addAll(list);
                fragment.orderAdapter.notifyDataSetChanged();
                fragment.orderList.setPullRefreshEnable(true);
                if (!fragment.isRefreshing) {
                    // When loading more, an empty page means the end. With a page size of 10, 3
                    // items still leave load-more on.
                    if (list != null && list.size() == 0) {
                        fragment.showToast("没有更多数据了");
                        fragment.orderList.setPullLoadEnable(false);
                    } else {
                        fragment.orderList.setPullLoadEnable(true);
                    }
                } else {
                    // When refreshing, an empty result shows the no-data view.
                    if (list.size() == 0) {
                        fragment.noDataView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.noDataView.setVisibility(View.GONE);
                        // On refresh, a short first page, for example 7 of 10 items, turns
                        // load-more off.
                        if (list.size() < pageSize) {
                            fragment.orderList.setPullLoadEnable(false);
                        } else {
                            fragment.orderList.setPullLoadEnable(true);
                        }
                    }
                }
            }
        }
        // A load-more whose page did not come steps the page number back, so the next pull asks again.
        if (!fragment.isRefreshing
                && (response == null || response.getRespCode() != 0 || response.getData() == null)) {
            fragment.pageNo = Math.max(1, fragment.pageNo - 1);
        }
        // Both are stopped, since the adapter cannot tell which gesture started this load.
        fragment.orderList.stopRefresh();
        fragment.orderList.stopLoadMore();
        fragment.dismissProgressDialog();
    }
}
