/*
 * Reacts to deleting the current group from GroupDetailFragment. A progress dialog covers the
 * request, and on respCode 0 the fragment pops back and notifies its callback; every other outcome
 * shows a toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class GroupDeleteListener implements HttpRequestAsyncTask.OnLoadingListener {
    final GroupDetailFragment fragment;

    GroupDeleteListener(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result, String href) {
        handleDeleteGroupResponse((HttpResponse) result, href);

    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    public void handleDeleteGroupResponse(HttpResponse result, String href) {
        // Dismissed before parsing, so every outcome, success included, closes the dialog.
        fragment.dismissProgressDialog();
        HttpResponse response = JSON.parseObject(href, HttpResponse.class);
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.popToBack();
                // callback is optional; without one only popToBack runs.
                if (fragment.callback != null) {
                    fragment.callback.onStackEmpty();
                }

            } else {
                fragment.showToastCry(response.getRespDesc());

            }
        } else {
            fragment.showToastCry("删除分组失败");

        }

    }
}
