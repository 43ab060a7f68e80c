/*
 * Handles the company link response the same way as LinkCompanyInfoListener, except that it does
 * not hide the keyboard. On response code 0 it shows a success toast, pops the fragment and
 * broadcasts pendingName with the company name. A null result shows a failure toast, and a
 * non-zero code only dismisses the progress dialog.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

class LinkCompanyListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AutoSearchCompanyFragment fragment;
    final String companyName;

    LinkCompanyListener(AutoSearchCompanyFragment autoSearchCompanyFragment, String name) {
        this.fragment = autoSearchCompanyFragment;
        this.companyName = name;
    }

    public void onComplete(Object result, String content) {
        handleLinkResponse((CardInfoSaveResponse) result, content);
    }

    public void onPreExecute() {
        fragment.showProgressDialog("正在关联企业...");
    }

    public void handleLinkResponse(CardInfoSaveResponse result, String errMsg) {
        fragment.dismissProgressDialog();
        if (result != null) {
            if (result.getRespCode() == 0) {
                fragment.showToastSmile("关联企业成功");
                fragment.popToBack();
                // companyName is the value captured at construction, not whatever the fragment
                // holds when the response arrives.
                Utils.sendRefreshIndividualCenterWithName(fragment.pendingName, companyName);
            }
        } else {
            fragment.showToastCry("关联企业失败");
        }
    }
}
