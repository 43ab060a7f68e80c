/*
 * Loading callback that behaves exactly like the load listener. It can show a progress dialog
 * before the request, then dismisses it and calls handleDynamicResult with the raw response string
 * and the extra captured at construction.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class AttentionDynamicReloadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final AttentionDynamicFragment fragment;
    final boolean showProgress;
    final String extra;

    AttentionDynamicReloadListener(AttentionDynamicFragment fragment, boolean showProgress, String extra) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.extra = extra;
    }

    @Override
    public void onPreExecute() {
        if (showProgress) {
            fragment.showProgressDialog("正在加载信息...", false);
        }
    }

    @Override
    public void onComplete(Object result, String resultString) {
        // A result of another type makes this cast throw ClassCastException, before the dialog is
        // dismissed.
        AttentionDynamicResponse response = (AttentionDynamicResponse) result;
        onResponse(response, resultString);
    }

    /**
     * Same as the load listener: the response object is ignored and the fragment reparses
     * resultString with the captured extra.
     */
    public void onResponse(final AttentionDynamicResponse response, String resultString) {
        // The dialog is dismissed before the fragment handles the result, even if it was never
        // shown.
        fragment.dismissProgressDialog();
        fragment.handleDynamicResult(resultString, extra);
    }
}
