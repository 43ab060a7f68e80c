/*
 * Deletes cards only after the user confirms. The builder given at construction is passed
 * unchanged to deleteCards, and cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class EditCardInfoCallback implements DialogHelper.ConfirmCallback{
	final EditCardInfoFragment fragment;
	final StringBuilder builder;
	
	EditCardInfoCallback(EditCardInfoFragment fragment,
			StringBuilder builder) {
		this.fragment = fragment;
		this.builder = builder;
	}
	
	@Override
	public void onConfirm() {
		fragment.deleteCards(builder);
	}
	@Override
	public void onCancel() {}
}
