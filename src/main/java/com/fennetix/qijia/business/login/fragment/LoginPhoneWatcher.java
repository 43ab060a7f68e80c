/*
 * Keeps LoginFragment's phoneEmpty flag matching the phone field after every edit, then calls
 * refreshLoginButton to recolour the login button.
 */
package com.fennetix.qijia.business.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPhoneWatcher implements TextWatcher {
    final LoginFragment loginFragment;

    LoginPhoneWatcher(LoginFragment f){
        loginFragment = f;
    }

    @Override
    public void onTextChanged(CharSequence phone, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable phone) {
        // Any character, even a space, clears the flag; format checks wait until login runs.
        if (phone.length() > 0) {
            loginFragment.phoneEmpty = false;
        } else {
            loginFragment.phoneEmpty = true;
        }
        loginFragment.refreshLoginButton();
    }
}
