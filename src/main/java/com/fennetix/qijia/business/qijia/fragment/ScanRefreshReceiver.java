/*
 * Receiver that calls refreshScannClick on CompanySearchFragment for the REFRESH_SCANNLIST action
 * and ignores any other action.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新扫描记录的广播接收器
 */
class ScanRefreshReceiver extends BroadcastReceiver {

	private final CompanySearchFragment fragment;

	ScanRefreshReceiver(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("REFRESH_SCANNLIST")) {
			fragment.refreshScannClick();
		}
	}

}
