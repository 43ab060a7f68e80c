/*
 * Reacts to removing members from the current group. A progress dialog covers the request, and on
 * respCode 0 a reload starts with loadCards(0) and the selected ids are cleared. On failure the
 * dialog is dismissed and a toast shows the server's description or a generic message.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class RemoveMembersListener implements HttpRequestAsyncTask.OnLoadingListener {

    final GroupDetailFragment fragment;

    RemoveMembersListener(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result, String href) {
        handleRemoveMembersResponse((HttpResponse) result, href);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    public void handleRemoveMembersResponse(HttpResponse result, String href) {
        HttpResponse response = JSON.parseObject(href, HttpResponse.class);
        if (response != null) {
            if (response.getRespCode() == 0) {
                // Unlike the failure branches, this success path leaves the dialog open.
                fragment.loadCards(0);

                // selectedIds is cleared only on success, so a failed request keeps the selection.
                if (fragment.selectedIds.size() > 0) {
                    fragment.selectedIds.clear();
                }
            } else {
                fragment.dismissProgressDialog();
                fragment.showToastCry(response.getRespDesc());

            }
        } else {
            fragment.dismissProgressDialog();
            fragment.showToastCry("删除分组成员失败");

        }

    }
}
