/*
 * Callback for a group-changing request on the edit page. It shows nothing while loading, and once
 * a response arrives it reloads the group list with action 3, which shows a progress dialog.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class EditAttentionGroupRefreshListener implements HttpRequestAsyncTask.OnLoadingListener {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupRefreshListener(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object result, String resultString) {
        HttpResponse response = (HttpResponse) result;
        onRefreshResponse(response, resultString);
    }

    public void onRefreshResponse(HttpResponse response, String resultString) {
        response = JSON.parseObject(resultString, HttpResponse.class);
        // The reload runs whether or not parsing succeeded; the parsed response is never checked.
        fragment.loadGroups(3);
    }
}
