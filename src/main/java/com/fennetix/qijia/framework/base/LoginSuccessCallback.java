package com.fennetix.qijia.framework.base;

import android.os.Handler;
import android.os.Message;

import com.fennetix.qijia.business.login.flow.LoginHelper;

/**
 * Handed to LoginHelper.prepareLogin by loginCheckWithAutoLogin: once the login succeeds, the
 * fragment's LoginCallback runs.
 */
class LoginSuccessCallback extends Handler {

    final SuperBaseLoadingFragment fragment;
    final SuperBaseLoadingFragment.LoginCallback callback;

    LoginSuccessCallback(SuperBaseLoadingFragment fragment, SuperBaseLoadingFragment.LoginCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message, such as a failed login, is ignored and the callback never runs.
        if (msg.what == LoginHelper.LOGIN_SUCCESS) {
            callback.onLoginSuccess();
        }
    }
}
