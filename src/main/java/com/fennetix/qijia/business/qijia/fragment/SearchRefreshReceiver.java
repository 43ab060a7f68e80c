/*
 * Receiver that calls refreshSearchClick on CompanySearchFragment for the REFRESH_SEARCH_LIST
 * action; other actions are ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新搜索记录的广播接收器
 */
class SearchRefreshReceiver extends BroadcastReceiver {

	private final CompanySearchFragment fragment;

	SearchRefreshReceiver(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("REFRESH_SEARCH_LIST")) {
			fragment.refreshSearchClick();
		}
	}

}
