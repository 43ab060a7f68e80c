/*
 * Drives the UI around a password-change request: a progress dialog is shown before the request
 * runs, and the response then chooses between a success path that logs the user out and an error
 * toast.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.os.Bundle;

import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.AppSettings;

class ChangePwdLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final ChangePwdFragment changePwdFragment;

    ChangePwdLoadingListener(ChangePwdFragment fragment) {
        this.changePwdFragment = fragment;
    }

    @Override
    public void onComplete(Object result, String content) {
        // The result must be a NoDataResponse, or this cast throws ClassCastException.
        handleLogoutResponse((NoDataResponse) result, content);
    }

    public void onPreExecute() {
        changePwdFragment.showProgressDialog();
    }

    public void handleLogoutResponse(NoDataResponse response, String content) {
        changePwdFragment.dismissProgressDialog();
        // A null response still dismisses the dialog first, then falls to the error toast with an
        // empty message.
        if (response != null) {
            if (response.getRespCode() == 0) {
                changePwdFragment.showToastSmile(response.getRespDesc());
                // On success the remembered password is cleared and the login state reset; the
                // login page then opens with callback set to false, and the current activity
                // finishes.
                AppSettings.setRememberPassword("");
                changePwdFragment.getApplication().setLoginState(false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("callback", false);
                changePwdFragment.openPage(true, LoginFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
                changePwdFragment.getActivity().finish();
            }else{
                changePwdFragment.showToastCry(response.getRespDesc());
            }
        }else{
            changePwdFragment.showToastCry("");
        }
    }
}
