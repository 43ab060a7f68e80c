package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;

import com.fennetix.qijia.utils.DialogHelper;

/**
 * On confirm, leaves the page without saving the edit and returns result code 0 with an empty
 * Intent.
 */
class EditBeiZhuCallback implements DialogHelper.ConfirmCallback{
	final EditBeiZhuFragment fragment;

	EditBeiZhuCallback(EditBeiZhuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onConfirm() {
		fragment.popToBack();
		fragment.setFragmentResult(0, new Intent());
	}
	@Override
	public void onCancel() {}
}
