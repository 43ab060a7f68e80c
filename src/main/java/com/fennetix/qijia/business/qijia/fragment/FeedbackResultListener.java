/*
 * Handles the callbacks of a feedback request from GuanXiZuPuFragment. A progress dialog with no
 * message opens before the request. On completion, a response code of 0 brings up a single-button
 * success dialog wired to FeedbackDialogClickListener.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

class FeedbackResultListener implements HttpRequestAsyncTask.OnLoadingListener {
    
    final GuanXiZuPuFragment fragment;
    
    FeedbackResultListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object object, String stringResult) {
        BaseResponse feedbackResponse = (BaseResponse) object;
        handleFeedbackResult(feedbackResponse, stringResult);
    }
    
    @Override
    public void onPreExecute() {
        fragment.showProgressDialog(false);
    }
    
    /**
     * The trailing dismiss runs on every outcome, so a null response or a nonzero code just closes
     * the progress dialog without any message.
     */
    public void handleFeedbackResult(BaseResponse feedbackResponse, String resultString) {
        // 反馈结果
        if (feedbackResponse != null && feedbackResponse.getRespCode() == 0) {
            fragment.dismissProgressDialog();
            fragment.showSingleDialog("反馈成功", new FeedbackDialogClickListener(this));
        }
        fragment.dismissProgressDialog();
    }
}
