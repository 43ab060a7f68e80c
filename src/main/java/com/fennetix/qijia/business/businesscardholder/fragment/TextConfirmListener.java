/*
 * Confirmation-dialog callback that passes the content captured when the dialog was built to the
 * detail fragment's sendSms once the user confirms. Cancel does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class TextConfirmListener implements DialogHelper.ConfirmCallback {
    final CardInfoDetailFragment fragment;
    final String content;

    TextConfirmListener(CardInfoDetailFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onConfirm() {
        fragment.sendSms(content);
    }

    @Override
    public void onCancel() {
    }
}
