/*
 * Reacts to the delete-group request made from EditGroupFragment. A progress dialog is shown
 * before the request runs. On respCode 0 the cards are reloaded through loadCards(1); otherwise
 * the dialog is dismissed and a toast shows the server's description or a generic failure.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class EditGroupDeleteListener implements HttpRequestAsyncTask.OnLoadingListener {
    final EditGroupFragment fragment;

    EditGroupDeleteListener(EditGroupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result, String href) {
        handleDeleteResponse((HttpResponse) result, href);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    public void handleDeleteResponse(HttpResponse result, String href) {

        // The outcome is read from the href string parsed into HttpResponse; a null parse result
        // goes to the generic failure branch.
        HttpResponse response = JSON.parseObject(href, HttpResponse.class);

        if (response != null) {

            // Only respCode 0 counts as success. On success the progress dialog stays up, since
            // loadCards(1) is called without dismissing it here.
            if (response.getRespCode() == 0) {

                fragment.loadCards(1);

            } else {
                fragment.dismissProgressDialog();
                fragment.showToastCry(response.getRespDesc());

            }
        } else {
            fragment.dismissProgressDialog();
            fragment.showToastCry("删除分组失败");

        }

    }

}
