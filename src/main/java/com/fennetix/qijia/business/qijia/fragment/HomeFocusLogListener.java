/*
 * Handles a request from H5BannerDetailFragment whose result is only logged. Nothing happens
 * before the request. On completion the raw response string goes to a_vcard.android.util.Log.e,
 * and the parsed HomeFocusDataResponse is not read.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class HomeFocusLogListener implements HttpRequestAsyncTask.OnLoadingListener {

    final H5BannerDetailFragment fragment;

    HomeFocusLogListener(H5BannerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object object, String stringResult) {
        HomeFocusDataResponse response = (HomeFocusDataResponse) object;
        handleHomeFocusResponse(response, stringResult);
    }

    @Override
    public void onPreExecute() {
        // Nothing to do
    }

    public void handleHomeFocusResponse(HomeFocusDataResponse response, String resultString) {
        a_vcard.android.util.Log.e("=====", resultString);
    }
}
