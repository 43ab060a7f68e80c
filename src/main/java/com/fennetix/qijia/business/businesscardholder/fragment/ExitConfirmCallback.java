/*
 * Confirmation callback for leaving the edit fragment. On confirm it pops the page and sets result
 * code 0, with isHaveChange taken from the fragment's isDirty flag. Cancel does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;

import com.fennetix.qijia.utils.DialogHelper;

class ExitConfirmCallback implements DialogHelper.ConfirmCallback {
    final CardInfoEditFragment fragment;

    ExitConfirmCallback(CardInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.popToBack();
        Intent intent = new Intent();
        intent.putExtra("isHaveChange", fragment.isDirty);
        fragment.setFragmentResult(0, intent);
    }

    @Override
    public void onCancel() {
    }
}
