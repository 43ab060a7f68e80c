/*
 * Keeps the followed state of the fragment's company list in step with two refresh broadcasts. On
 * either action it finds the company whose lcid matches the extra, sets or clears its collect id
 * from the collect_id extra, and puts it back at the same index. It then tells the adapter to
 * redraw.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;

import java.util.Iterator;

class AttentionRefreshReceiver extends BroadcastReceiver {
    final BranchStructSortedByDateFragment fragment;

    AttentionRefreshReceiver(BranchStructSortedByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("action_refresh_attention_list_data") || action.equals("action_refresh_attention_viewpager_data")) {
            String lcid = intent.getStringExtra("lcid");
            String  collect_id = intent.getStringExtra("collect_id");
            CompanyDetailResponse.CompanyDetailResponseBody match = null;
            Iterator iterator = this.fragment.companies.iterator();

            // keep the last entry whose lcid matches
            while (iterator.hasNext()) {
                CompanyDetailResponse.CompanyDetailResponseBody company = (CompanyDetailResponse.CompanyDetailResponseBody) iterator.next();
                if (company.getLcid() != null) {
                    if (company.getLcid().equals(lcid)) {
                        match = company;
                    }
                }
            }
            // When no company in this list has that lcid, nothing changes and the adapter is not
            // notified.
            if (match == null) {
                return;
            }
            int index = this.fragment.companies.indexOf(match);
            this.fragment.companies.remove(index);
            // Only emptiness matters here. BranchAttentionClickListener treats a non-empty collect
            // id as followed and an empty one as not followed, so the stored text is just a
            // marker.
            if(!a_vcard.android.text.TextUtils.isEmpty(collect_id)){
                match.setCollectid("sss");
            }else{
                match.setCollectid(null);
            }
            // Removing and re-adding at the saved index keeps the row in place; a match at index 3
            // ends up at index 3 again.
            this.fragment.companies.add(index, match);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
