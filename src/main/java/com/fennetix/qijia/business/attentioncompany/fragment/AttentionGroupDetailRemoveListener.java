/*
 * Callback for removing a company from a group. It shows a progress dialog while the request runs,
 * then dismisses it and reloads the group by the id captured at construction.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class AttentionGroupDetailRemoveListener implements HttpRequestAsyncTask.OnLoadingListener {

    final AttentionGroupDetailFragment fragment;
    final String groupId;

    AttentionGroupDetailRemoveListener(AttentionGroupDetailFragment fragment, String groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        HttpResponse response = (HttpResponse) result;
        onResponse(response, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    public void onResponse(HttpResponse response, String resultString) {
        fragment.dismissProgressDialog();
        // The response is never checked, so success and failure both end in a reload of the
        // group's current membership.
        fragment.loadGroupById(groupId);
    }
}
