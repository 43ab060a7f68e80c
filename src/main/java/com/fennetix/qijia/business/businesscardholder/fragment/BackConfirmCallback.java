/*
 * Confirmation-dialog callback for the card edit fragment. Confirming asks the fragment to delete
 * its card, and cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class BackConfirmCallback implements DialogHelper.ConfirmCallback {
    final CardInfoEditFragment fragment;

    BackConfirmCallback(CardInfoEditFragment fragment) {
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
