/*
 * Drives the progress and outcome of an import request for AddMemberFragment. A progress dialog is
 * shown before the request. On completion the dialog is dismissed and the raw response text is
 * parsed into HttpResponse. On respCode 0 it broadcasts refreshes, shows a smile toast and leaves
 * the page. The typed result handed over by the task is never read.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class AddMemberImportListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AddMemberFragment fragment;

    AddMemberImportListener(AddMemberFragment addmemberfragment) {
        fragment = addmemberfragment;
    }

    @Override
    public void onComplete(Object result, String content) {
        handleImportResult((NoDataResponse) result, content);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("\u6B63\u5728\u5BFC\u5165...");
    }

    public void handleImportResult(NoDataResponse response, String result) {
        fragment.dismissProgressDialog();
        HttpResponse importResult = JSON.parseObject(result, HttpResponse.class);
        // Only a null parse result shows the failure toast; a non-zero respCode falls through
        // silently and the page stays open.
        if (importResult != null) {
            if (importResult.getRespCode() == 0) {
                Utils.sendAddRenMaiBroadcast();
                Utils.sendRefreshCardInfo();
                fragment.showToastSmile("\u5BFC\u5165\u6210\u529F");
                // onStackEmpty is called after popToBack, and only when a callback is set.
                fragment.popToBack();
                if (fragment.callback != null)
                    fragment.callback.onStackEmpty();
            }
        } else {
            fragment.showToastCry("\u5BFC\u5165\u5931\u8D25");
        }
    }
}
