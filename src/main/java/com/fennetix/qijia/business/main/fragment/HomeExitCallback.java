package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * The "您确定退出吗？" dialog of the home screen: confirming leaves the app, cancelling stays.
 */
class HomeExitCallback implements DialogHelper.ConfirmCallback {

    /**
     * Typed as SuperBaseFragment so the guide can reuse this dialog.
     */
    final SuperBaseFragment fragment;

    HomeExitCallback(SuperBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Leaves the whole app through onAppExit, not just this page.
        FenneTixApplication.onAppExit();
    }

    @Override
    public void onCancel() {
    }
}
