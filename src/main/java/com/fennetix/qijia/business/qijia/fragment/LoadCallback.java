package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BiddingListResponse;

/**
 * Handles a page of 招投标信息, appending it for load more or replacing the list for a refresh.
 */
class LoadCallback extends PageCallback {
    final BiddingListFragment owner;

    LoadCallback(BiddingListFragment fragment, boolean append) {
        super(append);
        this.owner = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        BiddingListResponse response = (BiddingListResponse) resp;
        if (!accepted(this.owner, this.owner.listView, this.owner.emptyView, response, "加载招投标信息失败...")) {
            this.owner.pageNo = Math.max(1, this.owner.pageNo - 1);
            return;
        }
        BiddingListResponse.BiddingListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        this.owner.biddingInfos = join(this.owner.biddingInfos, body.getList());
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.biddingInfos.size() < body.getTotal());
        this.owner.adapter.setBiddings(this.owner.biddingInfos);
        this.owner.adapter.notifyDataSetChanged();
    }
}
