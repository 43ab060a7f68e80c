/*
 * Keeps LoginFragment's passwordEmpty flag matching the password field after every edit, including
 * setText, then calls refreshLoginButton so the button colour follows.
 */
package com.fennetix.qijia.business.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordWatcher implements TextWatcher {
    final LoginFragment loginFragment;
    LoginPasswordWatcher(LoginFragment f){
        loginFragment = f;
    }

    @Override
    public void onTextChanged(CharSequence password, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable password) {
        // Only emptiness is tested here; the six-character minimum is enforced by login itself.
        if (password.length() > 0) {
            loginFragment.passwordEmpty = false;
        } else {
            loginFragment.passwordEmpty = true;
        }
        loginFragment.refreshLoginButton();
    }
}
