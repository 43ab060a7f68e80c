/*
 * Handles the feedback submission request: a progress dialog appears before it runs, and on
 * completion the dialog is dismissed and the response code chooses a success toast followed by a
 * delayed exit, or an error toast.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.os.Handler;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

class FeedBackLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final FeedBackFragment feedBackFragment;

    FeedBackLoadingListener(FeedBackFragment fragment) {
        this.feedBackFragment = fragment;
    }

    @Override
    public void onComplete(Object result, String content) {
        handleFeedbackResponse((BaseResponse) result, content);
    }

    public void onPreExecute() {
        feedBackFragment.showProgressDialog("");
    }

    public void handleFeedbackResponse(BaseResponse response, String content) {
        feedBackFragment.dismissProgressDialog();
        // A null response only closes the dialog, with no toast, and the page stays open.
        if (response != null) {
            if (response.getRespCode() == 0) {
                feedBackFragment.showToastSmile("");
                //延迟1秒在关闭页面，好让看见吐丝轻轻飘过喃~~~
                new Handler().postDelayed(new FeedBackPopRunnable(this), 1000);
            } else {
                feedBackFragment.showToastCry(response.getRespDesc());
            }
        }

    }
}
