/*
 * Confirm callback for a phone value, with the same behaviour as PendingStringCallback. Confirming
 * dials the stored value, and cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class PendingStringCallbackAlt implements DialogHelper.ConfirmCallback {
    final NewInfoDetailFragment infoDetailFragment;
    final  String                       value;

    PendingStringCallbackAlt(
            NewInfoDetailFragment infoDetailFragment, String value) {
        this.infoDetailFragment = infoDetailFragment;
        this.value = value;
    }

    @Override
    public void onConfirm() {
        // Dials the value captured when the callback was created.
        this.infoDetailFragment.dialPhone(this.value);
    }

    @Override
    public void onCancel() {

    }
}
