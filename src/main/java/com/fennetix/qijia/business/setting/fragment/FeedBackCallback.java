/*
 * Confirm-dialog callback for the feedback page: confirming leaves the page through popToBack,
 * while cancelling does nothing and keeps the page open.
 */
package com.fennetix.qijia.business.setting.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class FeedBackCallback implements DialogHelper.ConfirmCallback {
    final FeedBackFragment feedBackFragment;

    FeedBackCallback(FeedBackFragment fragment) {
        this.feedBackFragment = fragment;
    }

    @Override
    public void onConfirm() {
        feedBackFragment.popToBack();
    }

    @Override
    public void onCancel() {
    }
}
