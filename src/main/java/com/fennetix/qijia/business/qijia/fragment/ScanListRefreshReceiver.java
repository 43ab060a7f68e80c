/*
 * The history is reloaded before historyAdapter is notified, so the redraw sees the new rows;
 * actions other than REFRESH_SCANNLIST are ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 收到刷新广播后重新加载浏览记录列表
class ScanListRefreshReceiver extends BroadcastReceiver {

	final QijiaHomeFragment home;
	
	ScanListRefreshReceiver(QijiaHomeFragment home){
		this.home = home;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("REFRESH_SCANNLIST")) {
        	home.loadBrowsingHistory();
        	home.historyAdapter.notifyDataSetChanged();
        }
    }
}
