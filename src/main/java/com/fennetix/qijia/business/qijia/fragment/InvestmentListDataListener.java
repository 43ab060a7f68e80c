package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.InvestmentInfo;
import com.fennetix.qijia.business.qijia.bean.InvestmentListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * Handles a page of 关联企业信息, appending it for load more or replacing the list for a refresh.
 */
class InvestmentListDataListener implements HttpRequestAsyncTask.OnLoadingListener {
    final InvestmentListFragment owner;
    final boolean append;

    InvestmentListDataListener(InvestmentListFragment fragment, boolean append) {
        this.owner = fragment;
        this.append = append;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String str) {
        handleResponse((InvestmentListResponse) obj);
    }

    private void handleResponse(InvestmentListResponse response) {
        // Both pull indicators are stopped first, so they end whatever the response.
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        this.owner.listView.setEmptyView(this.owner.emptyView);
        if (response == null) {
            this.owner.showToastCry("加载关联企业信息失败...");
            return;
        }
        if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
            return;
        }
        InvestmentListResponse.InvestmentListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        ArrayList<InvestmentInfo> page = body.getList();
        if (this.append) {
            this.owner.investmentList.addAll(page);
        } else {
            this.owner.investmentList = page;
        }
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.investmentList.size() < body.getTotal());
        this.owner.adapter.setInvestments(this.owner.investmentList);
        this.owner.adapter.notifyDataSetChanged();
    }
}
