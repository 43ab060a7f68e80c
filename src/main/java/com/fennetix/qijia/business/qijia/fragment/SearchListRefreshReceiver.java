/*
 * Receiver that reloads CompanySearchListFragment's history list for the REFRESH_SEARCH_LIST
 * action and ignores any other action.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 搜索历史刷新
 *
 */
class SearchListRefreshReceiver extends BroadcastReceiver {

	final CompanySearchListFragment fragment;

	SearchListRefreshReceiver(CompanySearchListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("REFRESH_SEARCH_LIST")) {
			fragment.refreshList();
		}
	}

}
