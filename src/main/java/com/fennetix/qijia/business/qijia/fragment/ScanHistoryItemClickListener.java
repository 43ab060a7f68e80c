/*
 * On a tap in the browsing-history list, hides the soft keyboard and opens the company detail for
 * that row.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

/**
 * 浏览历史某一项的点击回调
 *
 */
class ScanHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final CompanyScannHistoryListFragment fragment;

	ScanHistoryItemClickListener(CompanyScannHistoryListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) fragment.mAct
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The tapped view's window token is used, so the keyboard for this window is closed before
		// navigation.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// 跳转逻辑
		SimpleCompnayInfo company = fragment.historyAdapter
				.getCompanies().get(position - 1);
		fragment.openCompanyDetail(company);
	}

}
