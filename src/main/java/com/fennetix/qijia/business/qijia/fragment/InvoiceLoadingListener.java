package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.InvoiceResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

/**
 * 开具发票列表页面
 * 请求列表后的回调
 */
class InvoiceLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    /**
     * Callback for one invoice page request; the page size is kept so a short first page can turn
     * off loading more.
     */
    final InvoiceFragment invoiceFragment;
    final int pageSize;

    InvoiceLoadingListener(InvoiceFragment invoiceFragment, int pageSize) {
        this.invoiceFragment = invoiceFragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((InvoiceResponse) response, responseStr);
    }

    @Override
    public void onPreExecute() {
        // The dialog is shown before the request; handleResponse always dismisses it, whatever the
        // outcome.
        invoiceFragment.showProgressDialog(false);
    }

    public void handleResponse(InvoiceResponse response, String responseStr) {
        // Only a response code of 0 updates the list; any other code or a null response just
        // stops the pull indicators, steps a pull-up's page back and closes the dialog.
        if (response != null && response.getRespCode() == 0) {
            InvoiceResponse.InvoiceResponseBody responseData = response.getData();
            if (responseData != null) {
                List<InvoiceResponse.InvoiceResponseBody.ListBean> responseList =
                        responseData.getList();
                // On a refresh the old rows are dropped so the new first page is not appended
                // twice.
                if (invoiceFragment.isRefresh) {
                    //需要刷新，所以清空
                    invoiceFragment.invoices.clear();
                }
                //添加
                invoiceFragment.invoices.addAll(responseList);
                // Notify after the backing list changes so the adapter redraws with the new rows.
                invoiceFragment.adapter.notifyDataSetChanged();

                //设置listview相关
                invoiceFragment.listView.setPullRefreshEnable(true);
                if (!invoiceFragment.isRefresh) {
                    //加载更多
                    if (responseList != null && responseList.size() == 0) {
                        invoiceFragment.showToast("没有更多数据了");
                        invoiceFragment.listView.setPullLoadEnable(false);
                    } else {
                        invoiceFragment.listView.setPullLoadEnable(true);
                    }
                } else {
                    //下拉刷新
                    if (responseList.size() == 0) {
                        invoiceFragment.layoutNoData.setVisibility(View.VISIBLE);
                        invoiceFragment.showToastCry("您还没有订单可开发票哦！");
                    } else {
                        invoiceFragment.layoutNoData.setVisibility(View.GONE);
                        // A first page shorter than the page size is the last one. With a page
                        // size of 10, a page of 7 rows means no pull-up.
                        if (responseList.size() < pageSize) {
                            invoiceFragment.listView.setPullLoadEnable(false);
                        } else {
                            invoiceFragment.listView.setPullLoadEnable(true);
                        }
                    }
                }
            }
        }
        // A pull-up whose page did not come steps the page number back, so the next pull asks again.
        if (!invoiceFragment.isRefresh
                && (response == null || response.getRespCode() != 0 || response.getData() == null)) {
            invoiceFragment.pageNo--;
        }
        // Both indicators are stopped since this one callback serves both pull-down and pull-up,
        // whatever the outcome.
        invoiceFragment.listView.stopRefresh();
        invoiceFragment.listView.stopLoadMore();
        invoiceFragment.dismissProgressDialog();
    }
}
