package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * Closes the page once the error report is accepted; otherwise it says why it was not.
 */
class ErrorSubmitCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final ErrorCorrectionFragment owner;

    ErrorSubmitCallback(ErrorCorrectionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPreExecute() {
        this.owner.showProgressDialog("正在提交...");
    }

    @Override
    public void onComplete(Object obj, String str) {
        this.owner.dismissProgressDialog();
        BaseResponse response = (BaseResponse) obj;
        if (response == null) {
            this.owner.showToastCry("提交失败");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else {
            this.owner.showToastSmile("提交成功");
            this.owner.popToBack();
        }
    }
}
