/*
 * Confirm button of the group-name dialogs. Type 0 adds a group, type 2 renames the group in
 * editingGroupId, and any other type does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.app.Dialog;
import android.view.View;

import com.fennetix.qijia.utils.StringUtils;

class GroupNameConfirmClickListener implements View.OnClickListener {
	final EditGroupFragment fragment;
	final int type;
	final Dialog dialog;

	GroupNameConfirmClickListener(EditGroupFragment fragment, int type, Dialog dialog) {
		this.fragment = fragment;
		this.type = type;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (type == 0) { //添加分组
			// An empty name keeps the dialog open with a toast so the user can retry, and only a
			// non-empty name dismisses it.
			if (StringUtils.isEmpty(fragment.addGroupInput.getText().toString())) {
				fragment.showToastSmile("分组名称不能为空");
			} else {
				dialog.dismiss();
				fragment.addGroup();
			}
		} else if (type == 2) { //编辑分组
			if (StringUtils.isEmpty(fragment.editGroupInput.getText().toString())) {
				fragment.showToastSmile("分组名称不能为空");
			} else {
				dialog.dismiss();
				// The rename sends the trimmed text, while the emptiness check above uses the
				// untrimmed text.
				fragment.editGroup(fragment.editingGroupId, 
						fragment.editGroupInput.getText().toString().trim());
			}
		}
	}
}
