/*
 * Handles a choice in the sort popup menu: it records an analytics event and a visit log entry,
 * then sets the header text and switches to the fragment for that option.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.exception.DbException;

class SortOptionListener implements PopupMenu.ItemSelectListener {
	final AllBranchStructFragment fragment;

	SortOptionListener(AllBranchStructFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int position) {
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_ADD_CONNect");
		try {
			// A database error while logging is printed and does not stop the switch below.
			new LogUserBehaviorDao(fragment.mAct).logVisit(56);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Positions other than 0, 1 and 2 change nothing beyond the logging.
		switch (position) {
			case 0:
				fragment.rightFunctionText.setText("按时间");
				fragment.switchFragment("EmploySortedByDateFragment");
				break;
			case 1:
				fragment.rightFunctionText.setText("按成立时间");
				fragment.switchFragment("EmploySortedByAreaFragment");
				break;
			case 2:
				fragment.rightFunctionText.setText("按地区");
				fragment.switchFragment("EmploySortedByJobFragment");
				break;
		}
	}
}
