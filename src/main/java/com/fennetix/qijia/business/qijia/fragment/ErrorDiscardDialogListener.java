package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.DialogHelper;

/**
 * Confirming the discard closes the page without sending the text; cancel keeps editing.
 */
class ErrorDiscardDialogListener implements DialogHelper.ConfirmCallback {
    final ErrorCorrectionFragment owner;

    ErrorDiscardDialogListener(ErrorCorrectionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onConfirm() {
        // Closes the page at once; the entered text is dropped and nothing is sent.
        this.owner.popToBack();
    }

    @Override
    public void onCancel() {
    }
}
