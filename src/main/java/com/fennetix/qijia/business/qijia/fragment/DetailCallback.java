package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.PatentDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Shows the loaded 专利详情, or the reason it could not be loaded.
 */
class DetailCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final PatentDetailFragment owner;

    DetailCallback(PatentDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        PatentDetailResponse response = (PatentDetailResponse) resp;
        if (response == null) {
            this.owner.showToastCry("加载专利详情失败...");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else if (response.getData() != null) {
            this.owner.bindPatentInfo(response.getData());
        }
    }
}
