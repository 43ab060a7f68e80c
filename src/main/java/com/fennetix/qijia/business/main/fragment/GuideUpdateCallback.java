package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * The "您确定退出吗？" dialog that back shows on the guide: confirming leaves the app.
 */
class GuideUpdateCallback implements DialogHelper.ConfirmCallback {

    final GuideFragment fragment;

    GuideUpdateCallback(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        FenneTixApplication.onAppExit();
    }

    @Override
    public void onCancel() {
    }
}
