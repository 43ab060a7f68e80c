/*
 * Callbacks for a message send started from GuanXiZuPuFragment. The fragment's progress dialog
 * opens without a message before the request, and a response with code 0 shows the same "sent"
 * smile toast as SendFeedbackListener.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

class SendMessageListener implements HttpRequestAsyncTask.OnLoadingListener {
    
    final GuanXiZuPuFragment fragment;
    
    SendMessageListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object object, String stringResult) {
        BaseResponse sendMessageResponse = (BaseResponse) object;
        handleSendMessageResult(sendMessageResponse, stringResult);
    }
    
    @Override
    public void onPreExecute() {
        fragment.showProgressDialog(false);
    }
    
    /**
     * The last dismiss runs whatever the outcome, so failures and null responses end silently with
     * the dialog closed.
     */
    public void handleSendMessageResult(BaseResponse sendMessageResponse, String msg) {
        if (sendMessageResponse != null && sendMessageResponse.getRespCode() == 0) {
            fragment.dismissProgressDialog();
            fragment.showToastSmile("发送成功");
        }
        fragment.dismissProgressDialog();
    }
}
