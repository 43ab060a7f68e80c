package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** 处理清空动态记录响应 */
class ClearHistoryCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionSettingFragment fragment;

    ClearHistoryCallback(AttentionSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String json) {
        // Dismissed first, so the dialog closes on every outcome, failures included.
        fragment.dismissProgressDialog();
        try {
            // Success only when respCode is the text "0"; null json or a missing respCode shows
            // the failure toast.
            if (json != null && new JSONObject(json).optString("respCode").equals("0")) {
                // The followed list reloads on this broadcast.
                Utils.sendAttentionClearHistory(1);
                fragment.showToastSmile("清空成功");
            } else {
                fragment.showToastCry("清空失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
