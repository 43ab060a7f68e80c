package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** 处理设置页置顶响应: isTop and the switch icon change only once the server confirms. */
class SetTopCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionSettingFragment fragment;

    SetTopCallback(AttentionSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String json) {
        fragment.dismissProgressDialog();
        try {
            // Success only when respCode is the text "0".
            if (json != null && new JSONObject(json).optString("respCode").equals("0")) {
                // Flips from the current isTop, so isTop must still hold the value from before the
                // request; topFlag keeps the same value as text.
                if (fragment.isTop == 1) {
                    fragment.isTop = 0;
                    fragment.topFlag = "0";
                    fragment.topButton.setBackgroundResource(R.drawable.zhuangtailan_guan);
                } else {
                    fragment.isTop = 1;
                    fragment.topFlag = "1";
                    fragment.topButton.setBackgroundResource(R.drawable.zhuangtailan_kai);
                }
                // Sent after the flip, so listeners get the new flag.
                Utils.sendAttentionListIsTop(fragment.lcId, fragment.topFlag);
                fragment.showToastSmile("设置成功");
            } else {
                fragment.showToastCry("设置失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
