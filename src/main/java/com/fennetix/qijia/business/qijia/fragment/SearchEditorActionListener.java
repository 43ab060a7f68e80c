/*
 * Runs a company search with the trimmed field text when the keyboard's search action fires; other
 * actions are ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 公司查询搜索框编辑响应的回调
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final CompanySearchFragment fragment;

	SearchEditorActionListener(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			
			// 搜索前检查内容
			String content = fragment.et_company.getText().toString().trim();
			// Text of only spaces trims to empty and gives the prompt toast instead of a search.
			if (!TextUtils.isEmpty(content)) {
				fragment.turnToSearchResultPage(content);
			} else {
				fragment.showToastCry("请输入搜索内容");
			}
			break;
		default:
			break;
		}
		// Returning false leaves the action unconsumed for every action id.
		return false;
	}

}
