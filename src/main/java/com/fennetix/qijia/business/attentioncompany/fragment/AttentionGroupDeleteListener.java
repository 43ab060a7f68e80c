/*
 * Callback for deleting a group from the group detail page. It shows a progress dialog during the
 * request, then parses the response string. On respCode 0 it notifies the fragment's listener and
 * pops back; otherwise it shows an error toast.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class AttentionGroupDeleteListener implements HttpRequestAsyncTask.OnLoadingListener {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDeleteListener(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    @Override
    public void onComplete(Object result, String resultString) {
        HttpResponse response = (HttpResponse) result;
        onDeleteResponse(response, resultString);
    }

    /**
     * The result passed in is replaced by reparsing resultString. A null or unparsable string gives
     * null, which shows the generic failure toast.
     */
    public void onDeleteResponse(HttpResponse response, String resultString) {
        fragment.dismissProgressDialog();
        response = JSON.parseObject(resultString, HttpResponse.class);
        if (response != null) {
            // Success with no listener set does nothing visible: the page neither closes nor shows
            // a toast.
            if (response.getRespCode() == 0) {
                if (fragment.listener != null) {
                    // The listener is told before popToBack, with an empty string as its argument.
                    fragment.listener.onFragmentSwitch("");
                    fragment.popToBack();
                }
            } else {
                // A non-zero code shows the server's respDesc as the toast text.
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.showToastCry("删除分组失败");
        }
    }
}
