package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.SharedPrefsUtil;

/**
 * On confirm, clears all shared preferences, leaves the page and returns result code 0 with an
 * empty Intent.
 */
class EditBeiZhuCallback implements DialogHelper.ConfirmCallback{
	final EditBeiZhuFragment fragment;

	EditBeiZhuCallback(EditBeiZhuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onConfirm() {
		SharedPrefsUtil.clearAll();
		fragment.popToBack();
		fragment.setFragmentResult(0, new Intent());
	}
	@Override
	public void onCancel() {}
}
