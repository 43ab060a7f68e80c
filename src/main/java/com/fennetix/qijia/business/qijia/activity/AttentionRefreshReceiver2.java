/*
 * Receives the attention-list refresh broadcast and updates one company in BrandStructByGroup's
 * list. It finds the company whose lcid equals the broadcast's lcid and sets its collect id to a
 * fixed marker when the broadcast carries a non-empty collect_id, or to null otherwise. It then
 * puts the company back at the same position and refreshes the adapter.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;

import java.util.Iterator;

class AttentionRefreshReceiver2 extends BroadcastReceiver {
    final BrandStructByGroup activity;

    AttentionRefreshReceiver2(BrandStructByGroup brandStructByGroup) {
        this.activity = brandStructByGroup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action string is handled; any other broadcast delivered to this receiver is
        // ignored.
        if (intent.getAction().equals("action_refresh_attention_list_data")) {
            String lcid = intent.getStringExtra("lcid");
            String collectId = intent.getStringExtra("collect_id");
            CompanyDetailResponse.CompanyDetailResponseBody matched = null;
            // The loop does not stop at a match, so when lcids repeat the last matching company
            // wins; companies with a null lcid are skipped.
            for (Iterator iterator = this.activity.companies.iterator(); iterator.hasNext();) {
                CompanyDetailResponse.CompanyDetailResponseBody company = (CompanyDetailResponse.CompanyDetailResponseBody) iterator.next();
                if (company.getLcid() != null) {
                    if (company.getLcid().equals(lcid)) {
                        matched = company;
                    }
                }
            }
            int index = this.activity.companies.indexOf(matched);
            // the changed company is not in this list
            if (index < 0) {
                return;
            }
            // Removing the company and re-adding it at the same index keeps the row in its place.
            this.activity.companies.remove(index);
            // Every non-empty collect_id maps to the same fixed marker; an empty or absent one
            // clears the field.
            matched.setCollectid(!a_vcard.android.text.TextUtils.isEmpty(collectId) ? "sss" : null);
            this.activity.companies.add(index, matched);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
