package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * Closes the page once the error report is accepted; otherwise it says why it was not.
 * InvoiceSubmitListener does the same for an invoice.
 */
class ErrorSubmitCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final SuperBaseLoadingFragment owner;

    ErrorSubmitCallback(SuperBaseLoadingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPreExecute() {
        this.owner.showProgressDialog("正在提交...");
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        this.owner.dismissProgressDialog();
        BaseResponse response = (BaseResponse) resp;
        if (response == null) {
            this.owner.showToastCry("提交失败");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else {
            this.owner.showToastSmile("提交成功");
            onAccepted();
            this.owner.popToBack();
        }
    }

    /** Runs after the success toast, before the page closes. */
    void onAccepted() {
    }
}
