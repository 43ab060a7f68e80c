/*
 * Handles the response to linking a company to the card. On response code 0 it shows a success
 * toast, hides the keyboard, pops the fragment and broadcasts pendingName with the company name
 * given at construction. A null result shows a failure toast, and a non-zero code only dismisses
 * the progress dialog with no message.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.Utils;

class LinkCompanyInfoListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AutoSearchCompanyFragment fragment;
    final String companyName;

    LinkCompanyInfoListener(AutoSearchCompanyFragment autoSearchCompanyFragment, String name) {
        this.fragment = autoSearchCompanyFragment;
        this.companyName = name;
    }

    public void onComplete(Object result, String content) {
        handleLinkResponse((CardInfoSaveResponse) result, content);
    }

    public void onPreExecute() {
        fragment.showProgressDialog("关联企业信息...");
    }

    public void handleLinkResponse(CardInfoSaveResponse result, String errMsg) {
        fragment.dismissProgressDialog();
        if (result != null) {
            if (result.getRespCode() == 0) {
                fragment.showToastSmile("关联企业信息成功...");
                KeyboardUtil.hideKeyboard(fragment.mAct);
                fragment.popToBack();
                // The broadcast runs after popToBack and uses pendingName as set by the last
                // company selection.
                Utils.sendRefreshIndividualCenterWithName(fragment.pendingName, companyName);
            }
        } else {
            fragment.showToastCry("关联企业信息失败...");
        }
    }
}
