package com.selnoren.common.localaccount;

import android.view.View;

import com.selnoren.common.util.L;

/**
 * 用户子项选择
 * 
 */
class ChildCheckListener implements View.OnClickListener {
	final AccountAdapter adapter;
	final GroupInfo groupInfo;
	final int position;
	
	ChildCheckListener(final AccountAdapter adapter, final GroupInfo groupInfo, final int position) {
		this.adapter = adapter;
		this.groupInfo = groupInfo;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		L.d("AccountAdapter", groupInfo.toString());
		// Checking a group also checks its account.
		groupInfo.changeChecked();
		if (groupInfo.isChecked()) {
			adapter.mParents.get(position).setChecked(true);
		} else {
			// True when any group is still checked, so the account stays checked while at least
			// one group is.
			boolean anyChildChecked = false;
			for (GroupInfo child : adapter.mParents.get(position).getChilds()) {
				anyChildChecked |= child.isChecked();
			}
			// A phone-only account keeps its own checked state when its groups are unchecked.
			if (adapter.mParents.get(position).getType() != AccountInfo.ACCOUNT_TYPE_SYSTEM) { // 手机不修改
				adapter.mParents.get(position).setChecked(anyChildChecked);
			}
		}
		// Redraws the list so the account and group check boxes show the new state.
		adapter.notifyDataSetChanged();  //ListView呈现层变化
	}
}
