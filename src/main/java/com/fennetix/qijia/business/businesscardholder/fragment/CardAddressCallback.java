/*
 * Dialog confirm handler that passes the value stored at construction to the fragment's dial
 * method; cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class CardAddressCallback implements DialogHelper.ConfirmCallback{

	final MyCardInfoFragment fragment;
	final String value;
	
	CardAddressCallback(MyCardInfoFragment fragment, String value)
	{
		this.fragment = fragment;
		this.value = value;
	}
	
	@Override
	public void onConfirm() {
		
		fragment.dial(value);
	}

	@Override
	public void onCancel() {
		
	}
}
