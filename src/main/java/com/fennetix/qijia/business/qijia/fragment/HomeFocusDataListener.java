package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import a_vcard.android.util.Log;

class HomeFocusDataListener implements HttpRequestAsyncTask.OnLoadingListener {
    final H5FocusDetailFragment fragment;

    HomeFocusDataListener(H5FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj, String url) {
        logResponse((HomeFocusDataResponse) obj, url);
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * Only logs the request url; the response body is ignored.
     */
    public void logResponse(HomeFocusDataResponse response, String url) {
        Log.e("=====", url);
    }
}
