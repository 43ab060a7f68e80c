/*
 * Drives the password-change request for FindPasswordFragment. onPreExecute shows a progress
 * dialog, and onComplete casts the result to RegisterResponse and hands it to handleResponse,
 * which always dismisses that dialog first. On success it saves the entered phone and password,
 * stores the returned user data as the logged-in user and leaves through finishAndGoHome. Every
 * failure ends in a toast.
 */
package com.fennetix.qijia.business.login.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.regist.bean.RegisterResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.AppSettings;

class RegisterLoadingListener implements HttpRequestAsyncTask.OnLoadingListener{
    final FindPasswordFragment findPasswordFragment;

    RegisterLoadingListener(FindPasswordFragment f){
        findPasswordFragment = f;
    }
    @Override
    public void onPreExecute() {
        findPasswordFragment.showProgressDialog("正在修改密码...");
    }

    @Override
    public void onComplete(Object result, String resultString) {
        RegisterResponse response = (RegisterResponse) result;
        handleResponse(response,resultString);
    }

    public void handleResponse(RegisterResponse response,String resultString) {
        findPasswordFragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {

                // 记录手机号与密码
                AppSettings.setRememberPhone(findPasswordFragment.phoneEdit.getText().toString().trim());
                AppSettings.setRememberPassword(findPasswordFragment.passwordEdit.getEditText().getText().toString().trim());
                // 保存返回的用户信息并执行登录操作.
                FenneTixApplication.instance.setUserInfo(response.getData());
                FenneTixApplication.instance.setLoginState(true);

                findPasswordFragment.finishAndGoHome();

            } else if (response.getRespCode() == 15) {
                findPasswordFragment.showToastCry(response.getRespDesc());
            } else if (response.getRespCode() == 11) {
                findPasswordFragment.showToastCry(response.getRespDesc());
            } else {
                // 其他错误
                findPasswordFragment.showToastCry(response.getRespDesc());
            }
        } else {
            findPasswordFragment.showToastCry(R.string.net_connect_error);
        }
    }
}
