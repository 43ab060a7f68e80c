/*
 * Saves the remember-account setting on every checkbox toggle, so the stored flag always follows
 * the checkbox state.
 */
package com.fennetix.qijia.business.login.fragment;

import android.widget.CompoundButton;

import com.fennetix.qijia.utils.AppSettings;

class RememberPasswordListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment loginFragment;
    RememberPasswordListener(LoginFragment f){
        loginFragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean check) {
        AppSettings.setRememberAccount(check);
    }
}
