package com.fennetix.qijia.business.mine.fragment;

import com.fennetix.qijia.utils.DialogHelper;

/**
 * "是否放弃编辑操作吗?" when leaving the error report with text or pictures: confirming drops them
 * and leaves the page; cancelling stays.
 */
class DiscardEditDialogListener implements DialogHelper.ConfirmCallback {

    final ErrorRecoveryFragment fragment;

    DiscardEditDialogListener(ErrorRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Popping drops the unsaved text and pictures; nothing is stored first.
        fragment.popToBack();
    }

    @Override
    public void onCancel() {
    }
}
