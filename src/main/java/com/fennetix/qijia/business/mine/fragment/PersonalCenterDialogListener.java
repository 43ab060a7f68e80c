/*
 * Confirm-dialog callback for the personal center: confirming logs the user out, and cancelling
 * does nothing.
 */
package com.fennetix.qijia.business.mine.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class PersonalCenterDialogListener implements DialogHelper.ConfirmCallback {
    final PersonalCenterFragment1 fragment;

    PersonalCenterDialogListener(PersonalCenterFragment1 f) {
        this.fragment = f;
    }

    @Override
    public void onConfirm() {
        fragment.logout();
    }

    @Override
    public void onCancel() {
    }
}
