/*
 * Confirmation-dialog callback for the detail fragment. It holds the number captured when the
 * dialog was built and passes it to dialPhone once the user confirms; cancel does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class PhoneConfirmListener implements DialogHelper.ConfirmCallback {
    final CardInfoDetailFragment fragment;
    final String content;

    PhoneConfirmListener(CardInfoDetailFragment fragment, String content) {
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
