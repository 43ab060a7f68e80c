/*
 * Shows the soft keyboard for the search field through InputMethodManager when the field gains
 * focus. Losing focus does nothing, so the keyboard is not hidden here.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 搜索框焦点监听 */
class SearchFocusListener implements android.view.View.OnFocusChangeListener {
    final AttentionConpanyFragment fragment;

    SearchFocusListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) fragment.searchEditText.getContext().getSystemService("input_method");
            imm.showSoftInput(fragment.searchEditText, 0);
        }
    }
}
