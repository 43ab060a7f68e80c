/*
 * Listens for the attention-list refresh broadcast and updates the collect id of the company with
 * the broadcast's lcid in SearchAndSearchActivity's list. The matched entry is replaced at the
 * same index, and the adapter is notified so its row redraws.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;

class SearchAndSearchAttentionReceiver extends BroadcastReceiver {
    final SearchAndSearchActivity activity;

    SearchAndSearchAttentionReceiver(SearchAndSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction is dereferenced directly, so every intent delivered here must carry an action.
        if (intent.getAction().equals("action_refresh_attention_list_data")) {
            String lcid = intent.getStringExtra("lcid");
            String collectId = intent.getStringExtra("collect_id");

            CompanyDetailResponse.CompanyDetailResponseBody matched = null;
            // The loop does not stop at the first hit, so with duplicate lcids the last match
            // wins; entries with a null lcid are skipped.
            for (CompanyDetailResponse.CompanyDetailResponseBody company : activity.companyList) {
                if (company.getLcid() != null)
                    if (company.getLcid().equals(lcid))
                        matched = company;
            }

            if (matched != null) {
                // Removing and re-inserting at the same index keeps the list order unchanged.
                int index = activity.companyList.indexOf(matched);
                activity.companyList.remove(index);
                // An empty or missing collect_id clears the field to null; any other value stores
                // a fixed non-empty string rather than the received id.
                matched.setCollectid(a_vcard.android.text.TextUtils.isEmpty(collectId) ? null : "sss");
                activity.companyList.add(index, matched);
                activity.adapter.notifyDataSetChanged();
            }


        }
    }
}
