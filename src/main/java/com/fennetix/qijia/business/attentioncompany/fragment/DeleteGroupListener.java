/*
 * Reacts to the server reply for deleting a group. On success it asks the fragment's switch
 * listener to change screens; otherwise it closes the progress dialog and shows why the deletion
 * failed. Like the add-group handler, it re-parses the raw text instead of using the cast object.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 处理删除分组请求响应的回调.
 */
class DeleteGroupListener implements HttpRequestAsyncTask.OnLoadingListener {
    final EditAttentionGroupFragment fragment;

    DeleteGroupListener(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object object, String content) {
        HttpResponse response = (HttpResponse) object;
        handleDeleteResult(response, content);
    }

    public void handleDeleteResult(HttpResponse response, String content) {
        HttpResponse resp = JSON.parseObject(content, HttpResponse.class);
        if (resp != null) {
            if (resp.getRespCode() == 0 ) {
                // The switch listener is optional. With none set, success leaves the screen and
                // the progress dialog as they are.
                if (null != fragment.listener) {
                    fragment.listener.onFragmentSwitch("");
                }
            } else if (resp.getRespCode() == -1) {
                fragment.dismissProgressDialog();
                fragment.showToastCry("删除分组失败");
            } else {
                fragment.dismissProgressDialog();
                fragment.showToastCry(resp.getRespDesc());
            }
        } else {
            fragment.dismissProgressDialog();
            fragment.showToastCry("删除分组失败");
        }
    }

}
