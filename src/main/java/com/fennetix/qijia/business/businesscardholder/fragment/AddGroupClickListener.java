/*
 * Opens or closes the add-group dialog on click and blanks its input so the dialog starts empty,
 * then records the click both as an analytics event and as a local visit-log entry.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.lidroid.xutils.exception.DbException;

class AddGroupClickListener implements View.OnClickListener {
	final EditGroupFragment fragment;

	AddGroupClickListener(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.toggleAddGroupDialog();
		if (fragment.addGroupInput != null) {
			fragment.addGroupInput.setText("");
		}
		
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_NEW_BY_GROUP");
		// A DbException from the visit log is only printed, so a database failure never blocks the
		// dialog.
		try {
			new LogUserBehaviorDao(fragment.mAct).logVisit(78);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
	}
}
