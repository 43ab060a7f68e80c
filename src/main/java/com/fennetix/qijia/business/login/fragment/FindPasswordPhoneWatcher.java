/*
 * Tracks whether its attached field is empty, writing FindPasswordFragment's passwordEmpty flag
 * after each edit and then asking the fragment to refresh its submit button.
 */
package com.fennetix.qijia.business.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class FindPasswordPhoneWatcher implements TextWatcher {
    final FindPasswordFragment findPasswordFragment;

    FindPasswordPhoneWatcher(FindPasswordFragment f){
        findPasswordFragment = f;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable password) {
        // The flag is written before updateSubmitButtonState is called, so the button state always
        // reflects the text just edited, including the empty string left after a clear.
        if (password.length() > 0) {
            findPasswordFragment.passwordEmpty = false;
        } else {
            findPasswordFragment.passwordEmpty = true;
        }
        findPasswordFragment.updateSubmitButtonState();
    }
}
