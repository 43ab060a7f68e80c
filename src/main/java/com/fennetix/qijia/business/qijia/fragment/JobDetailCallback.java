package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.JobDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Shows the loaded 招聘详情, or the reason it could not be loaded.
 */
class JobDetailCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final JobDetailFragment owner;

    JobDetailCallback(JobDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        JobDetailResponse response = (JobDetailResponse) resp;
        if (response == null) {
            this.owner.showToastCry("加载招聘详情失败...");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else if (response.getData() != null) {
            this.owner.showDetail(response.getData());
        }
    }
}
