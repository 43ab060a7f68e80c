/*
 * Handles the server reply to an add-member request made from AddMemberFragment, showing the
 * fragment's progress dialog when the request starts and dismissing it when it completes. The
 * outcome comes from parsing the raw JSON source text into HttpResponse, not from the typed
 * result. A respCode of 0 pops the fragment and then tells its callback either which group to
 * switch to or that the stack is empty. Any other code toasts the server's respDesc.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

class AddMemberResultListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AddMemberFragment fragment;

    AddMemberResultListener(AddMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    @Override
    public void onComplete(Object result, String source) {
        onAddMemberResult((HttpResponse) result, source);
    }

    public void onAddMemberResult(HttpResponse response, String source) {
        // Dismissed before any branch, so the dialog closes on success, on a server error and when
        // the reply cannot be parsed.
        fragment.dismissProgressDialog();

        // fastjson yields null here when the source is null or empty, which leads to the generic
        // failure toast below.
        HttpResponse res = JSON.parseObject(source, HttpResponse.class);

        if (null != res) {
            int code = res.getRespCode();

            if (code == 0) {
                // The pop runs before the callback, so the callback is notified after this
                // fragment has left the back stack.
                fragment.popToBack();

                // A non-empty group name takes precedence; onStackEmpty is not called in that case
                // even when there is no callback.
                if (!StringUtils.isEmpty(fragment.currentGroupName)) {
                    if (fragment.callback != null) {
                        fragment.callback.onFragmentSwitch(fragment.currentGroupName);
                        return;
                    }
                    return;
                }
                if (fragment.callback != null) {
                    fragment.callback.onStackEmpty();
                    return;
                }
            } else {
                // The server's own description is shown as it stands; respCode values other than 0
                // are not told apart.
                fragment.showToastCry(res.getRespDesc());
            }
        } else {
            fragment.showToastCry("添加成员失败");
        }
    }
}
