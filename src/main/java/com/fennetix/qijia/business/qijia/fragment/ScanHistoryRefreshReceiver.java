/*
 * Receiver that reloads CompanyScannHistoryListFragment's list when an intent with action
 * REFRESH_SCANNLIST arrives; other actions are ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 浏览历史刷新
 *
 */
class ScanHistoryRefreshReceiver extends BroadcastReceiver {

	final CompanyScannHistoryListFragment fragment;

	ScanHistoryRefreshReceiver(CompanyScannHistoryListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("REFRESH_SCANNLIST")) {
			fragment.refreshList();
		}
	}

}
