package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.InvestmentListResponse;

/**
 * Handles a page of 关联企业信息, appending it for load more or replacing the list for a refresh.
 */
class InvestmentListDataListener extends PageCallback {
    final InvestmentListFragment owner;

    InvestmentListDataListener(InvestmentListFragment fragment, boolean append) {
        super(append);
        this.owner = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        InvestmentListResponse response = (InvestmentListResponse) resp;
        if (!accepted(this.owner, this.owner.listView, this.owner.emptyView, response, "加载关联企业信息失败...")) {
            this.owner.pageIndex = Math.max(1, this.owner.pageIndex - 1);
            return;
        }
        InvestmentListResponse.InvestmentListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        this.owner.investmentList = join(this.owner.investmentList, body.getList());
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.investmentList.size() < body.getTotal());
        this.owner.adapter.setInvestments(this.owner.investmentList);
        this.owner.adapter.notifyDataSetChanged();
    }
}
