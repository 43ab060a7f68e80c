/*
 * Handles the reply to the add-companies request by telling the fragment's content callback that
 * its stack is empty and then popping the fragment off the back stack. It does this whatever the
 * server returned.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 处理增加关注成员请求的回调
 */
class AddAttentionSubmitListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AddAttentionMemberFragment fragment;

    AddAttentionSubmitListener(AddAttentionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object object, String content) {
        AttentionCompanyResponse response = (AttentionCompanyResponse) object;
        handleSubmitResult(response, content);
    }

    public void handleSubmitResult(AttentionCompanyResponse response, String content) {
        // The callback is optional. When it is null, only the pop happens.
        if (fragment.contentCallback != null) {
            fragment.contentCallback.onStackEmpty();
        }
        fragment.popToBack();
    }
}
