/*
 * Keeps RegistFragment.passwordEmpty matched to the password field after each edit. It then calls
 * updateRegisterButton so the fragment can re-evaluate its register button.
 */
package com.fennetix.qijia.business.regist.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final RegistFragment fragment;

    PasswordTextWatcher(RegistFragment registFragment) {
        fragment = registFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // Only emptiness is tracked. Any length above zero counts as filled, so a single space
        // sets passwordEmpty to false.
        if (length > 0) {
            fragment.passwordEmpty = false;
        } else {
            fragment.passwordEmpty = true;
        }
        fragment.updateRegisterButton();
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
