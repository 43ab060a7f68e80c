/*
 * Receives the home focus data reply for H5FocusDetailFragment but only writes the raw result text
 * to the log. The fragment it stores is never read.
 */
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
    public void onComplete(Object resp, String resultString) {
        logResponse((HomeFocusDataResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * Only logs the raw response text; the parsed response is ignored.
     */
    public void logResponse(HomeFocusDataResponse response, String resultString) {
        // Logged at error level under the tag "=====".
        Log.e("=====", resultString);
    }
}
