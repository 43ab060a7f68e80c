package com.fennetix.qijia.framework.base;

import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * The visitor prompt of showVisitor_Company (company pages): confirming opens the login page for
 * a result, so that backing out of it returns to the company page.
 */
class VisitorCompanyListener implements DialogHelper.ConfirmCallback {

    final SuperBaseFragment fragment;

    VisitorCompanyListener(SuperBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The login-success code doubles as the request code for the result.
        LoginHelper.openLoginPageForResult(fragment, LoginHelper.LOGIN_SUCCESS);
    }

    @Override
    public void onCancel() {
    }
}
