/*
 * Toggles an account when its row is clicked; unchecking also clears all its groups, and checking
 * an account whose only group has no positive id checks that group too, before the list view
 * refreshes.
 */
package com.selnoren.common.localaccount;

import android.view.View;

/**
 * 用户选择
 * 
 */
class ParentCheckListener implements View.OnClickListener {
	final AccountAdapter adapter;
	final AccountInfo accountInfo;

	ParentCheckListener(final AccountAdapter adapter, final AccountInfo accountInfo) {
		this.adapter = adapter;
		this.accountInfo = accountInfo;
	}
	
	@Override
	public void onClick(View v) {
		accountInfo.changeChecked();
		if (accountInfo.isChecked()&&accountInfo.getChildSum() == 1 && accountInfo.getChilds().get(0).getGroupId() <= 0) { 
			accountInfo.getChilds().get(0).setChecked(true);
		}
		
		adapter.notifyDataSetChanged();  //ListView呈现层变化
	}
}
