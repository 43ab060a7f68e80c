/*
 * Tracks whether a code field is empty for FindPasswordFragment, writing its codeEmpty flag after
 * each edit and then having the fragment refresh its submit button.
 */
package com.fennetix.qijia.business.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class FindPasswordCodeWatcher implements TextWatcher {
    final FindPasswordFragment findPasswordFragment;

    FindPasswordCodeWatcher(FindPasswordFragment f){
        findPasswordFragment = f;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable code) {
        // Any single character counts as filled, so whitespace-only input clears codeEmpty. The
        // check runs on the final text, after the edit has been applied.
        if (code.length() > 0) {
            findPasswordFragment.codeEmpty = false;
        } else {
            findPasswordFragment.codeEmpty = true;
        }
        findPasswordFragment.updateSubmitButtonState();
    }

}
