/*
 * Dialog confirm handler that calls importSelectedCards and then addMembersToGroup on the
 * fragment, always in that order; cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class AddMemberCallback implements DialogHelper.ConfirmCallback{

	final AddMemberFragment fragment;
	
	AddMemberCallback(AddMemberFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onConfirm() {
		
		fragment.importSelectedCards();
		fragment.addMembersToGroup();
	}

	@Override
	public void onCancel() {
		
	}
}
