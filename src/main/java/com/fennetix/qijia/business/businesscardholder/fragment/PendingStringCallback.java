/*
 * Confirm callback for a phone value. Confirming dials the stored value, and cancelling does
 * nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class PendingStringCallback implements DialogHelper.ConfirmCallback {
    final NewInfoDetailFragment infoDetailFragment;
    final  String                       value;

    PendingStringCallback(
            NewInfoDetailFragment infoDetailFragment, String value) {
        this.infoDetailFragment = infoDetailFragment;
        this.value = value;
    }

    @Override
    public void onConfirm() {
        // The number is fixed when the callback is built, so it does not change while the dialog
        // is open.
        this.infoDetailFragment.dialPhone(this.value);
    }

    @Override
    public void onCancel() {

    }
}
