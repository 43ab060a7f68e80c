/*
 * Callback for a home focus data request on the dynamic fragment. It only logs the raw response
 * string at error level under the tag "=====". It shows no dialog, does not touch the fragment and
 * ignores the parsed response.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 获取关注动态信息的一些数据
 *
 */
class HomeFocusLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final AttentionDynamicFragment fragment;

    HomeFocusLoadListener(AttentionDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object result, String resultString) {
        HomeFocusDataResponse response = (HomeFocusDataResponse) result;
        logResponse(response, resultString);
    }

    public void logResponse(HomeFocusDataResponse response, String resultString) {
        a_vcard.android.util.Log.e("=====", resultString);
    }
}
