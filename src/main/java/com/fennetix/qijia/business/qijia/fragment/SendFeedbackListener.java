/*
 * Handles the callbacks of a send request from GuanXiZuPuFragment. A progress dialog with no
 * message opens first, and a response code of 0 shows a "sent" toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

class SendFeedbackListener implements HttpRequestAsyncTask.OnLoadingListener {
    
    final GuanXiZuPuFragment fragment;
    
    SendFeedbackListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object object, String stringResult) {
        BaseResponse sendResponse = (BaseResponse) object;
        handleSendResult(sendResponse, stringResult);
    }
    
    @Override
    public void onPreExecute() {
        fragment.showProgressDialog(false);
    }
    
    /**
     * A null response or a nonzero code shows nothing; the final dismiss closes the dialog on
     * every outcome, after the extra dismiss on success.
     */
    public void handleSendResult(BaseResponse sendResponse, String resultString) {
        if (sendResponse != null && sendResponse.getRespCode() == 0) {
            fragment.dismissProgressDialog();
            fragment.showToastSmile("发送成功");
        }
        fragment.dismissProgressDialog();
    }
}
