/*
 * Receiver that puts the string extra refreshContent into CompanySearchFragment's search field
 * when the action is REFRESH_SEARCH_CONTENT.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 更新搜索的内容
 *
 */
class SearchContentReceiver extends BroadcastReceiver {

	final CompanySearchFragment fragment;

	SearchContentReceiver(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("REFRESH_SEARCH_CONTENT")) {
			// A missing extra yields null, which setText shows as an empty field.
			String content = intent.getStringExtra("refreshContent");
			fragment.et_company.setText(content);
		}
	}

}
