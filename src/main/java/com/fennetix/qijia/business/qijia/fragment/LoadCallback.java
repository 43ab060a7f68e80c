package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BiddingInfo;
import com.fennetix.qijia.business.qijia.bean.BiddingListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * Handles a page of 招投标信息, appending it for load more or replacing the list for a refresh.
 */
class LoadCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiddingListFragment owner;
    final boolean append;

    LoadCallback(BiddingListFragment fragment, boolean append) {
        this.owner = fragment;
        this.append = append;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String str) {
        handleResponse((BiddingListResponse) obj);
    }

    private void handleResponse(BiddingListResponse response) {
        // Both pull indicators are stopped first, so they end whatever the response.
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        this.owner.listView.setEmptyView(this.owner.emptyView);
        if (response == null) {
            this.owner.showToastCry("加载招投标信息失败...");
            return;
        }
        if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
            return;
        }
        BiddingListResponse.BiddingListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        ArrayList<BiddingInfo> page = body.getList();
        if (this.append) {
            this.owner.biddingInfos.addAll(page);
        } else {
            this.owner.biddingInfos = page;
        }
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.biddingInfos.size() < body.getTotal());
        this.owner.adapter.setBiddings(this.owner.biddingInfos);
        this.owner.adapter.notifyDataSetChanged();
    }
}
