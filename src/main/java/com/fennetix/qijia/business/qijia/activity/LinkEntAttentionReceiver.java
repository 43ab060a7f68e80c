/*
 * Receives attention-change broadcasts and updates the follow mark of the matching company in the
 * group list, then refreshes the adapter. A broadcast with another action, or for a company not in
 * the list, changes nothing.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;

/** 企业关注通知广播 */
class LinkEntAttentionReceiver extends BroadcastReceiver {

    final LinkEntByGroupFragment fragment;

    LinkEntAttentionReceiver(LinkEntByGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("action_refresh_attention_list_data")) {
            String lcid = intent.getStringExtra("lcid");
            String collectId = intent.getStringExtra("collect_id");

            CompanyDetailResponse.CompanyDetailResponseBody bean = null;
            // Entries with a null lcid are skipped, and if several match, the last match is kept.
            for (CompanyDetailResponse.CompanyDetailResponseBody t : fragment.companies) {
                if(t.getLcid() != null) {
                    if(t.getLcid().equals(lcid)) {
                        bean = t;
                    }
                }
            }

            // 该企业不在当前列表中
            if (bean == null) {
                return;
            }

            // The bean is removed and reinserted at the same index, so its row keeps its place in
            // the list.
            int pos = fragment.companies.indexOf(bean);

            fragment.companies.remove(pos);
            // A non-empty collect id is replaced by a fixed marker string and an empty one by
            // null, so the list keeps only whether an id was present.
            if(!a_vcard.android.text.TextUtils.isEmpty(collectId)) {
                collectId = "sss";
            } else {
                collectId = null;
            }

            bean.setCollectid(collectId);
            fragment.companies.add(pos, bean);

            fragment.companyAdapter.notifyDataSetChanged();
        }
    }
}
