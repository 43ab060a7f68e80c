package com.fennetix.qijia.framework.base;

import android.view.View;

import com.fennetix.qijia.business.login.flow.LoginHelper;

/**
 * The button of the "登录状态已失效" dialog: opens the login page.
 */
class LoginDialogCallback implements View.OnClickListener {

    final SuperBaseLoadingFragment fragment;

    LoginDialogCallback(SuperBaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the page directly rather than for a result, so nothing here waits for the login
        // outcome.
        LoginHelper.openLoginPage(fragment);
    }
}
