/*
 * Focus listener for the search box. Whenever the search field gains focus, it asks the system
 * input method manager to show the soft keyboard; losing focus does nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AttentionGroupDetailFocusListener implements View.OnFocusChangeListener {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDetailFocusListener(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) fragment.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests the keyboard without the implicit or forced options.
            imm.showSoftInput(fragment.searchEdit, 0);
        }
    }
}
