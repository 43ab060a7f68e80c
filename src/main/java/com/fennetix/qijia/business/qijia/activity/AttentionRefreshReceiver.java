/*
 * Keeps the follow state of AllBranchStructEntActivity's company list in step with refresh
 * broadcasts that carry a company lcid and its new collect id.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;

class AttentionRefreshReceiver extends BroadcastReceiver {
	final AllBranchStructEntActivity activity;

	AttentionRefreshReceiver(AllBranchStructEntActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action_refresh_attention_list_data")) {
			String lcid = intent.getStringExtra("lcid");
			String newStatus = intent.getStringExtra("collect_id");
			CompanyDetailResponseBody matched=null;
			// Entries with a null lcid are skipped, and if several entries share the lcid the last
			// one is used.
			for (CompanyDetailResponseBody companyInfo :activity.companies) {
				if (companyInfo.getLcid()!=null) {
					if (companyInfo.getLcid().equals(lcid)) {
						matched = companyInfo;
					}
				}
			}
			// the company may not be part of this list
			if (matched == null) {
				return;
			}
			int index = activity.companies.indexOf(matched);
			activity.companies.remove(index);
			// Only whether the broadcast status is empty carries over: empty clears the collect
			// id, and anything else sets a fixed non-empty string. The entry is removed and put
			// back at the same index before the adapter refreshes.
			matched.setCollectid(a_vcard.android.text.TextUtils.isEmpty(newStatus) ? null : "sss");
			activity.companies.add(index, matched);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
