/*
 * Listener for the company search box in which only the focus request does anything: it makes the
 * field focusable by key and by touch. The clear, focus-change and keyboard-hidden callbacks are
 * empty.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.ClearEditText;

/**
 * 搜索框的回调
 *
 */
class SearchClearListener implements ClearEditText.EditListener {

	final CompanySearchFragment fragment;

	SearchClearListener(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onClearClicked() {

	}

	@Override
	public void onFocusChanged(boolean hasFocus) {

	}

	@Override
	public void onKeyboardHidden() {

	}

	@Override
	public void onFocusRequested() {

		fragment.et_company.setFocusable(true);

		fragment.et_company.setFocusableInTouchMode(true);
	}

}
