/*
 * On confirm, leaves the page and returns result code 0 with an empty Intent, popping the page
 * first. Cancel does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;

import com.fennetix.qijia.utils.DialogHelper;

class EditBeiZhuBackCallback implements DialogHelper.ConfirmCallback{
	final EditBeiZhuFragment fragment;

	EditBeiZhuBackCallback(EditBeiZhuFragment fragment) {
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
