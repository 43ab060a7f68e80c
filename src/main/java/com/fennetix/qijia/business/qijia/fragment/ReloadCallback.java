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

    public void onComplete(Object obj, String str) {
        handleReloadResult((IndexOpinionResponse) obj, str);
    }

    public void onPreExecute() {
        // The progress dialog appears only for a refresh, not for a silent reload.
        if (this.refresh) {
            this.owner.showProgressDialog();
        }
    }

    public void handleReloadResult(IndexOpinionResponse indexOpinionResponse, String str) {
        // Only a non-null second argument continues the chain.
        if (str != null) {
            this.owner.postTagOrder(this.keyword, this.refresh);
        }
    }
}
