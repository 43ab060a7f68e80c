/*
 * Switches CompanySearchFragment between its search-history and browsing-history tabs. The checked
 * radio id decides the title, which tab is refreshed and which child fragment is swapped in.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.RadioGroup;

import com.fennetix.qijia.R;

/**
 * 搜索历史，浏览历史切换时的回调
 *
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final CompanySearchFragment fragment;

	TabCheckedListener(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_search_history) {
			fragment.mTitle.setText("搜索历史");
			fragment.refreshSearchClick();
			fragment.switchFragment("searchhistory");
		} else {
			fragment.refreshScannClick();
			fragment.mTitle.setText("最近浏览");
			fragment.switchFragment("scannhistory");
		}
	}

}
