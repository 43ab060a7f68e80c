/*
 * Loading callback for a dynamic-news request on the dynamic fragment. Before the request it can
 * show a progress dialog. On completion it dismisses the dialog and passes the raw response
 * string, with the extra value captured at construction, to the fragment's result handler.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class AttentionDynamicLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final AttentionDynamicFragment fragment;
    final boolean showProgress;
    final String extra;

    AttentionDynamicLoadListener(AttentionDynamicFragment fragment, boolean showProgress, String extra) {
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
        // A result of another type makes this cast throw ClassCastException; a null result passes
        // through.
        AttentionDynamicResponse response = (AttentionDynamicResponse) result;
        onResponse(response, resultString);
    }

    /**
     * The response object is not read; the fragment reloads from the raw resultString plus
     * the extra value captured when this listener was made.
     */
    public void onResponse(final AttentionDynamicResponse response, String resultString) {
        // The dialog is dismissed even when showProgress was false and none was shown.
        fragment.dismissProgressDialog();
        fragment.handleDynamicResult(resultString, extra);
    }
}
