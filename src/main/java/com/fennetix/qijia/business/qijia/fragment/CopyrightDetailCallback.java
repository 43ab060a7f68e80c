package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CopyrightDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Shows the loaded 软件著作权详情, or the reason it could not be loaded.
 */
class CopyrightDetailCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final CopyrightDetailFragmrnt owner;

    CopyrightDetailCallback(CopyrightDetailFragmrnt fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        CopyrightDetailResponse response = (CopyrightDetailResponse) resp;
        if (response == null) {
            this.owner.showToastCry("加载软件著作权详情失败...");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else if (response.getData() != null) {
            this.owner.showDetail(response.getData());
        }
    }
}
