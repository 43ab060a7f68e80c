/*
 * Answers the user-exists prompt: confirming moves to login, and cancelling clears the phone
 * field, refocuses it with the keyboard shown and resets the SMS button.
 */
package com.fennetix.qijia.business.regist.fragment;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.KeyboardUtil;

class UserExistsDialogListener implements DialogHelper.ConfirmCallback{
	UserExistsDialogListener(RegistResponseListener listener) {
		this.listener = listener;
	}

	final RegistResponseListener listener;

	@Override
	public void onConfirm() {
		listener.fragment.gotoLogin();
	}

	@Override
	public void onCancel() {
		// Focus is requested before the keyboard is shown so that it opens for the phone field.
		listener.fragment.phoneEdit.requestFocus();
		listener.fragment.phoneEdit.setText("");
		KeyboardUtil.showKeyboard(listener.fragment.phoneEdit);
		listener.fragment.resetSmsButton("");
	}

}
