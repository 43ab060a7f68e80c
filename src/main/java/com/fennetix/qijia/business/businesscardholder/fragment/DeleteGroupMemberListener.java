/*
 * Handles the network callbacks for removing members from a group in CardInfoBatchEditFragmentNew.
 * onPreExecute shows a progress dialog. handleDeleteGroupResult reads the result by parsing the
 * raw source string with fastjson; it does not use the cast response object. On code 0 it resets
 * select-all, reloads the group's cards and empties names. Otherwise it closes the dialog and
 * shows the server's description, or a generic failure toast when parsing gives null.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class DeleteGroupMemberListener implements HttpRequestAsyncTask.OnLoadingListener {

    final CardInfoBatchEditFragmentNew fragment;

    DeleteGroupMemberListener(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew) {
        fragment = cardInfoBatchEditFragmentNew;
    }

    @Override
    public void onComplete(Object response, String source) {
        handleDeleteGroupResult((HttpResponse) response, source);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    public void handleDeleteGroupResult(HttpResponse response, String source) {
        HttpResponse httpresponse = JSON.parseObject(source, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
        if (httpresponse != null) {
            if (httpresponse.getRespCode() == 0) {
                fragment.rightNavView.setText("全选");
                fragment.allSelected = false;
                // Reloads the group from the first position with argument 0; on this path the
                // dialog is not dismissed in this method.
                fragment.loadGroupCards(0);
                // names is emptied after the reload starts, so the next confirmation builds its
                // member text from a fresh list.
                if (fragment.names.size() > 0) {
                    fragment.names.clear();
                }
            } else {
                fragment.dismissProgressDialog();
                fragment.showToastCry(httpresponse.getRespDesc());
            }
        } else {
            fragment.dismissProgressDialog();
            fragment.showToastCry("删除分组成员失败");
        }
    }
}
