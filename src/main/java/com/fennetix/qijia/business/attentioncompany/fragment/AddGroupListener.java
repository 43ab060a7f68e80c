/*
 * Reacts to the server reply for creating a group. On success it reloads the group list; otherwise
 * it closes the progress dialog and shows a failure toast.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 处理新增分组请求响应的回调.
 */
class AddGroupListener implements HttpRequestAsyncTask.OnLoadingListener {
    final EditAttentionGroupFragment fragment;

    AddGroupListener(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object object, String content) {
        HttpResponse response = (HttpResponse) object;
        handleAddResult(response, content);
    }

    public void handleAddResult(HttpResponse response, String content) {
        // The cast object is ignored, and the result comes from parsing content again with
        // fastjson. A null parse result goes to the final else branch.
        HttpResponse resp = JSON.parseObject(content, HttpResponse.class);
        if (resp != null) {
            if (resp.getRespCode() == 0) {
                // This branch does not dismiss the progress dialog itself. It hands loadGroups the
                // value 3 and then shows the success toast.
                fragment.loadGroups(3);
                fragment.showToastSmile("添加成功");
            } else if (resp.getRespCode() == -1) {
                fragment.dismissProgressDialog();
                fragment.showToastCry("添加分组失败");
            } else {
                fragment.dismissProgressDialog();
                fragment.showToastCry(resp.getRespDesc());
            }
        } else {
            fragment.dismissProgressDialog();
            fragment.showToastCry("添加分组失败");
        }
    }
}
