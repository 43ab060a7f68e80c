/*
 * Confirmation-dialog callback for the detail fragment. On confirm it dials the number captured
 * when the dialog was built, and cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class PhoneCallConfirmListener implements DialogHelper.ConfirmCallback {
    final CardInfoDetailFragment fragment;
    final String content;

    PhoneCallConfirmListener(CardInfoDetailFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onConfirm() {
        fragment.dialPhone(content);
    }

    @Override
    public void onCancel() {
    }
}
