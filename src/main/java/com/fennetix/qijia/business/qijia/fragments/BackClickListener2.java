/*
 * Click handler for the dialog shown by CompanyListCallBack; it pops the date-list fragment off
 * the back stack.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final CompanyListCallBack listCallback;

	BackClickListener2(CompanyListCallBack listCallback) {
		this.listCallback = listCallback;
	}

	@Override
	public void onClick(View v) {
		listCallback.fragment.popToBack();
	}
}
