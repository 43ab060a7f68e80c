package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * After a reload request succeeds, posts the tag order with the same order ids and post flag.
 */
class ReloadCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianFragment owner;
    final boolean postToServer;
    final String orderIds;

    ReloadCallback(BiaoqianFragment fragment, boolean postOrder, String tagOrderIds) {
        this.owner = fragment;
        this.postToServer = postOrder;
        this.orderIds = tagOrderIds;
    }

    public void onComplete(Object resp, String resultString) {
        handleReloadResult((IndexOpinionResponse) resp, resultString);
    }

    public void onPreExecute() {
        // The progress dialog appears only when the order is posted on, not for a silent reload.
        if (this.postToServer) {
            this.owner.showProgressDialog();
        }
    }

    public void handleReloadResult(IndexOpinionResponse indexOpinionResponse, String resultString) {
        // Only a non-null second argument continues the chain; otherwise the dialog is closed here.
        if (resultString != null) {
            this.owner.postTagOrder(this.orderIds, this.postToServer);
        } else {
            this.owner.dismissProgressDialog();
        }
    }
}
