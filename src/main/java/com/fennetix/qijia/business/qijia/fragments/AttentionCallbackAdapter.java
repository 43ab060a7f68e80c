/*
 * Confirm callback for a DetailHomeFragment dialog: confirming dials the fragment's current phone
 * field, and cancelling does nothing.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.utils.DialogHelper;

class AttentionCallbackAdapter implements DialogHelper.ConfirmCallback {
    final DetailHomeFragment fragment;

    AttentionCallbackAdapter(DetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.dialPhone(fragment.phone);
    }

    @Override
    public void onCancel() {

    }
}
