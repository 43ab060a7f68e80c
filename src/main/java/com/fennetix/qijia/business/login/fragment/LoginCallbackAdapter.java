/*
 * Relays LoginHelper login events to a LoginFragment. A progress dialog is shown on start and
 * dismissed on finish, while success and errors go to the fragment's own handlers.
 */
package com.fennetix.qijia.business.login.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.utils.AppSettings;

class LoginCallbackAdapter implements LoginHelper.LoginCallback {
    final LoginFragment loginFragment;

    LoginCallbackAdapter(LoginFragment f){
        loginFragment = f;
    }

    @Override
    public void onStart() {
        loginFragment.showProgressDialog("正在登录...");
    }

    @Override
    public void onSuccess() {
        // When remember is unchecked, the stored phone and password are overwritten with empty
        // strings before the fragment's success handling runs.
        if (!loginFragment.rememberCheckBox.isChecked()) {
            loginFragment.rememberCheckBox.setBackgroundResource(R.drawable.rem_psw);
            // 不记住密码,清空.
            AppSettings.setRememberPhone("");
            AppSettings.setRememberPassword("");
        }
        loginFragment.onLoginSuccess();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        loginFragment.handleLoginError(errorCode, errorMsg);
    }

    @Override
    public void onFinish() {
        loginFragment.dismissProgressDialog();
    }
}
