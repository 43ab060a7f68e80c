/*
 * TimerTask that asks the input method service to show the soft keyboard for
 * CompanySearchFragment's search field when the timer fires.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 弹出软键盘
 */
class ShowKeyboardTask extends TimerTask {

	private final CompanySearchFragment fragment;

	ShowKeyboardTask(CompanySearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) fragment.et_company
				.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 requests neither SHOW_IMPLICIT nor SHOW_FORCED.
		imm.showSoftInput(fragment.et_company, 0);
	}
}
