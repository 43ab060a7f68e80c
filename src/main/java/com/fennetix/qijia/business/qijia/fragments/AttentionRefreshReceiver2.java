/*
 * Receives follow-state broadcasts and updates the matching company in the date-sorted list so its
 * row redraws. It reacts only to the two refresh actions, reads the lcid and collect id extras,
 * and puts the company back at the same index with its collect id changed.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;

import java.util.Iterator;

class AttentionRefreshReceiver2 extends BroadcastReceiver {
	final AllLinkEntByDate fragment;

	AttentionRefreshReceiver2(AllLinkEntByDate fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action_refresh_attention_list_data")
				|| action.equals("action_refresh_attention_viewpager_data")) {
			String lcid = intent.getStringExtra("lcid");
			String collectId = intent.getStringExtra("collect_id");
			CompanyDetailResponse.CompanyDetailResponseBody companyDetailBody = null;
			Iterator<CompanyDetailResponse.CompanyDetailResponseBody> companyDetails =
					fragment.companies.iterator();
			// keeps the last company whose lcid matches
			while (companyDetails.hasNext()) {
				CompanyDetailResponse.CompanyDetailResponseBody next = companyDetails.next();
				if (next.getLcid() != null) {
					companyDetailBody = next.getLcid().equals(lcid) ? next : companyDetailBody;
				}
			}

			if (companyDetailBody != null) {
				// The company is removed and reinserted at the same index, so list order is kept;
				// an empty or missing collect id sets its collect id to null, and any other value
				// sets a fixed marker string.
				int idx = fragment.companies.indexOf(companyDetailBody);
				fragment.companies.remove(idx);
				companyDetailBody.setCollectid(a_vcard.android.text.TextUtils.isEmpty(collectId) ? null : "sss");
				fragment.companies.add(idx, companyDetailBody);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
