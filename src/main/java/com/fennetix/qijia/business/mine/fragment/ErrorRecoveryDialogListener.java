/*
 * Confirm-dialog callback for ErrorRecoveryFragment: confirming leaves the page by popping back,
 * and cancelling does nothing.
 */
package com.fennetix.qijia.business.mine.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class ErrorRecoveryDialogListener implements DialogHelper.ConfirmCallback {
    final ErrorRecoveryFragment fragment;

    ErrorRecoveryDialogListener(ErrorRecoveryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onConfirm() {
        fragment.popToBack();
    }

    @Override
    public void onCancel() {
    }
}
