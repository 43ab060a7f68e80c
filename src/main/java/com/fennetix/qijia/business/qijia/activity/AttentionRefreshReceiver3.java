/*
 * Keeps AllLinkEntActivity's company list in step with follow changes made elsewhere. On the
 * "action_refresh_attention_list_data" action it finds the row whose lcid equals the "lcid" extra
 * and sets that row's collectid from the "collect_id" extra. It then puts the row back at the same
 * index and refreshes the adapter.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;

class AttentionRefreshReceiver3 extends BroadcastReceiver {
    final AllLinkEntActivity activity;

    AttentionRefreshReceiver3(final AllLinkEntActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("action_refresh_attention_list_data")) {
            String lcid = intent.getStringExtra("lcid");
            String collectId = intent.getStringExtra("collect_id");
            CompanyDetailResponse.CompanyDetailResponseBody bean = null;
            // The search does not stop at a match, so if several rows share the lcid, only the
            // last one is updated.
            for (CompanyDetailResponse.CompanyDetailResponseBody item : activity.companies) {
                if (item.getLcid() != null && item.getLcid().equals(lcid)) {
                    bean = item;
                }
            }

            if (bean != null) {
                int index = activity.companies.indexOf(bean);
                activity.companies.remove(index);
                // A non-empty collect_id marks the row as followed with a fixed non-empty value,
                // and an empty or missing one clears it to null.
                bean.setCollectid((!a_vcard.android.text.TextUtils.isEmpty(collectId) ? "sss" : null));
                activity.companies.add(index, bean);
                activity.companyAdapter.notifyDataSetChanged();
            }
        }
    }
}
