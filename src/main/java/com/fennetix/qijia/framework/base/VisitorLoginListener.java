package com.fennetix.qijia.framework.base;

import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * The visitor prompt of showVisitor: confirming opens the login page, cancelling closes the
 * prompt.
 */
class VisitorLoginListener implements DialogHelper.ConfirmCallback {

    final SuperBaseFragment fragment;

    VisitorLoginListener(SuperBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Opened without a result, so nothing here learns whether the login worked.
        LoginHelper.openLoginPage(fragment);
    }

    @Override
    public void onCancel() {
    }
}
