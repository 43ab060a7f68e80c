/*
 * Handles the dialog that RegisterCallback shows for a phone number that is already registered.
 * Confirming sends the user to the login page. Cancelling clears the phone field so another number
 * can be entered.
 */
package com.fennetix.qijia.business.regist.fragment;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.KeyboardUtil;

final class ExistingUserDialogListener implements DialogHelper.ConfirmCallback {
    final RegisterCallback owner;

    ExistingUserDialogListener(RegisterCallback registerCallback) {
        owner = registerCallback;
    }

    @Override
    public void onConfirm() {
        owner.fragment.gotoLogin();
    }

    @Override
    public void onCancel() {
        // Focus is set before the keyboard is shown so that it opens on the phone field. The SMS
        // button is also reset, with empty text.
        owner.fragment.phoneEdit.requestFocus();
        owner.fragment.phoneEdit.setText("");
        KeyboardUtil.showKeyboard(owner.fragment.phoneEdit);
        owner.fragment.resetSmsButton("");
    }
}
