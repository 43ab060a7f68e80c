/*
 * Tracks whether its attached field is empty, writing FindPasswordFragment's phoneEmpty flag after
 * each edit and then asking the fragment to refresh its submit button.
 */
package com.fennetix.qijia.business.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class FindPasswordPasswordWatcher implements TextWatcher {
    final FindPasswordFragment findPasswordFragment;

    FindPasswordPasswordWatcher(FindPasswordFragment f){
        findPasswordFragment = f;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable phone) {
        // Length is the only test, so whitespace counts as input. updateSubmitButtonState must run
        // after the flag write so that it reads the new value.
        if (phone.length() > 0) {
            findPasswordFragment.phoneEmpty = false;
        } else {
            findPasswordFragment.phoneEmpty = true;
        }
        findPasswordFragment.updateSubmitButtonState();
    }
}
