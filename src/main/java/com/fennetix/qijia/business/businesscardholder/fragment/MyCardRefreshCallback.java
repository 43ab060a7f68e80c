/*
 * Dialog confirm handler that sets the fragment's mIsEditMode before calling showScanDialog, so
 * the flag is already true when the scan dialog opens; cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class MyCardRefreshCallback implements DialogHelper.ConfirmCallback{

	final MyCardInfoFragment fragment;
	
	MyCardRefreshCallback(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onConfirm() {
		
		fragment.mIsEditMode = true;
		fragment.showScanDialog();
	}

	@Override
	public void onCancel() {

	}
}
