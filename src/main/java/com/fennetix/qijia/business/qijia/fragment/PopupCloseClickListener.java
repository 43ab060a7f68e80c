/*
 * Click listener that dismisses CompanySearchResultFragment's result popup when the popup title's
 * close button is tapped.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

/**
 * 搜索结果浮层标题的关闭按钮的回调
 */
class PopupCloseClickListener implements View.OnClickListener {

	private final CompanySearchResultFragment fragment;

	PopupCloseClickListener(CompanySearchResultFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onClick(View v) {
		fragment.resultPopup.dismiss();
	}

}
