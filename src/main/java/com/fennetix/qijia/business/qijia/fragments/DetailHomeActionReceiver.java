/*
 * Broadcast receiver for DetailHomeFragment that handles two actions. add_ren_mai reloads the
 * company status. The attention-list refresh updates the follow state of the matching entry in
 * companyDetails and then rebinds the check data.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;

import org.json.JSONException;

class DetailHomeActionReceiver extends BroadcastReceiver {
    final DetailHomeFragment fragment;

    DetailHomeActionReceiver(DetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("add_ren_mai".equals(intent.getAction())) {
            fragment.loadCompanyStatus(true);
        } else if ("action_refresh_attention_list_data".equals(intent.getAction())) {
            String lcid = intent.getStringExtra("lcid");
            String collectId = intent.getStringExtra("collect_id");
            CompanyDetailResponse.CompanyDetailResponseBody bodyIsRemove = null;
            // 查找要改变的数据
            for (CompanyDetailResponse.CompanyDetailResponseBody companyDetailResponseBody : fragment.companyDetails) {
                if (companyDetailResponseBody.getLcid() != null && companyDetailResponseBody.getLcid().equals(lcid)) {
                    bodyIsRemove = companyDetailResponseBody;
                }
            }
            if (bodyIsRemove != null) {
                // 获取其下标
                int index = fragment.companyDetails.indexOf(bodyIsRemove);
                // 删除数据
                fragment.companyDetails.remove(index);
                // A null or empty collect_id means unfollowed; any other value is replaced with a
                // fixed non-null marker instead of being copied.
                if (a_vcard.android.text.TextUtils.isEmpty(collectId)) {
                    bodyIsRemove.setCollectid(null);
                } else {
                    bodyIsRemove.setCollectid("sss");
                }
                // 在原位置添加修改后数据
                fragment.companyDetails.add(index, bodyIsRemove);
                // 刷新adapter
                try {
                    // A JSONException from the rebind is only logged, so companyDetails may be
                    // updated while the view is not refreshed.
                    fragment.bindCheckData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
