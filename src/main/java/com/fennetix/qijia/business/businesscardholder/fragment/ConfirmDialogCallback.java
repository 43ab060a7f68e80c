/*
 * Confirmation-dialog callback for the card detail fragment. It deletes the card when the user
 * confirms and does nothing on cancel.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class ConfirmDialogCallback implements DialogHelper.ConfirmCallback {
    final CardInfoDetailFragment fragment;

    ConfirmDialogCallback(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.deleteCard();
    }

    @Override
    public void onCancel() {
    }
}
