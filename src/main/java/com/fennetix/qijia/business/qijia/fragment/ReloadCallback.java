package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * After a reload request succeeds, posts the tag order with the same keyword and refresh flag.
 */
class ReloadCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianFragment owner;
    final boolean refresh;
    final String keyword;

    ReloadCallback(BiaoqianFragment fragment, boolean z, String str) {
        this.owner = fragment;
        this.refresh = z;
        this.keyword = str;
    }

    public void onComplete(Object resp, String resultString) {
        handleReloadResult((IndexOpinionResponse) resp, resultString);
    }

    public void onPreExecute() {
        // The progress dialog appears only for a refresh, not for a silent reload.
        if (this.refresh) {
            this.owner.showProgressDialog();
        }
    }

    public void handleReloadResult(IndexOpinionResponse indexOpinionResponse, String resultString) {
        // Only a non-null second argument continues the chain.
        if (resultString != null) {
            this.owner.postTagOrder(this.keyword, this.refresh);
        }
    }
}
