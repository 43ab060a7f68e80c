/*
 * Listens to the register request that RegistFragment.doRegister sends. It shows a progress dialog
 * before the request and, when the request completes, maps the response code onto the fragment's
 * UI. It keeps the fragment and the submitted password so that a success can store the phone and
 * password in AppSettings, set the user info and login state, and then call onRegisterDone.
 */
package com.fennetix.qijia.business.regist.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.regist.bean.RegisterResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.AppSettings;

class RegisterCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final RegistFragment fragment;
    final String password;

    RegisterCallback(RegistFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void onComplete(Object responseObject, String resultString) {
        // The cast expects a RegisterResponse; a null object reaches the network error toast in
        // handleResponse.
        RegisterResponse response = (RegisterResponse) responseObject;
        handleResponse(response, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在注册...");
    }

    public void handleResponse(RegisterResponse response, String resultString) {
        // The dialog is dismissed before any branch, so every outcome, including a null response,
        // closes the progress dialog shown in onPreExecute.
        fragment.dismissProgressDialog();
        if (response != null) {
            // Code 0 is the only success path. Code 15 also moves focus to the SMS code field, 17
            // asks whether to log in instead, and all other codes just show the server's
            // description.
            if (response.getRespCode() == 0) {
                fragment.showToastSmile("注册成功");
                // fragment.phone holds the trimmed number that doRegister submitted.
                AppSettings.setRememberPhone(fragment.phone);
                AppSettings.setRememberPassword(password);
                FenneTixApplication.instance.setUserInfo(response.getData());
                FenneTixApplication.instance.setLoginState(true);
                fragment.onRegisterDone();
            } else if (response.getRespCode() == 15) {
                fragment.showToastCry(response.getRespDesc());
                fragment.smsCodeEdit.requestFocus();
            } else if (response.getRespCode() == 11) {
                fragment.showToastCry(response.getRespDesc());
            } else if (response.getRespCode() == 17) {

                fragment.showMutiDialog("确定", "取消", "用户已存在，是否直接登录？",
                        new ExistingUserDialogListener(this));
            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.showToastCry(R.string.net_connect_error);
        }
    }
}
