/*
 * Dialog callback: confirming opens registration with the trimmed text of the login email field,
 * and cancelling does nothing.
 */
package com.fennetix.qijia.business.login.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class JumpFromDialogListener implements DialogHelper.ConfirmCallback {
    final LoginFragment loginFragment;
    JumpFromDialogListener(LoginFragment f){
        loginFragment = f;
    }

    @Override
    public void onConfirm() {
        loginFragment.openRegist(loginFragment.emailEdit.getText().toString().trim());
    }
    @Override
    public void onCancel() {
    }
}
