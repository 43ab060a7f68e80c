/*
 * Applies the result of a pin-state request for AttentionDynamicFragment. A respCode of "0" flips
 * the fragment's istop and reports the new state for companyId through
 * Utils.sendAttentionListIsTop. It also rebuilds the popup menu items so the first label matches
 * that state. A null response or any other code shows a failure toast.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.item.MenuItem2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 处理置顶设置响应 */
class TopSettingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionDynamicFragment fragment;
    final String companyId;

    TopSettingListener(AttentionDynamicFragment fragment, String companyId) {
        this.fragment = fragment;
        this.companyId = companyId;
    }

    @Override
    public void onPreExecute() {
        // 空操作
    }

    @Override
    public void onComplete(Object response, String json) {
        handleTopResponse((String) response, json);
    }

    public void handleTopResponse(String obj, String json) {
        fragment.dismissProgressDialog();
        try {
            if (json == null) {
                fragment.showToastCry("设置失败");
            } else if (new JSONObject(json).optString("respCode").equals("0")) {
                try {
                    fragment.menuItems = new ArrayList<>();
                    if ("1".equals(fragment.istop)) {
                        fragment.istop = "0";
                    } else {
                        fragment.istop = "1";
                    }
                    Utils.sendAttentionListIsTop(companyId, fragment.istop);
                    // For example, istop "1" becomes "0", so the menu reads 置顶 then 分享; istop "0"
                    // becomes "1", giving 取消置顶 then 分享.
                    if ("1".equals(fragment.istop)) {
                        fragment.menuItems.add(new MenuItem2("取消置顶"));
                    } else {
                        fragment.menuItems.add(new MenuItem2("置顶"));
                    }
                    fragment.menuItems.add(new MenuItem2("分享"));
                    fragment.showToastSmile("设置成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                fragment.showToastCry("设置失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
