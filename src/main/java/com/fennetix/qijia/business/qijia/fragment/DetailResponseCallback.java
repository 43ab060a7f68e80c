package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BidDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Shows the loaded 招投标详情, or the reason it could not be loaded.
 */
class DetailResponseCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BidDetailFragment owner;

    DetailResponseCallback(BidDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        BidDetailResponse response = (BidDetailResponse) resp;
        if (response == null) {
            this.owner.showToastCry("加载招投标详情失败...");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else if (response.getData() != null) {
            this.owner.showBiddingInfo(response.getData());
        }
    }
}
