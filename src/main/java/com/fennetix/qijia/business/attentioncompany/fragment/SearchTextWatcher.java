/*
 * Swaps the search button and the search icon as the user types. Non-blank trimmed text shows the
 * button and hides the icon, and blank text does the reverse.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fennetix.qijia.utils.StringUtils;

/** 搜索框文本变化监听 */
class SearchTextWatcher implements TextWatcher {
    final AttentionConpanyFragment fragment;

    SearchTextWatcher(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read again from searchEditText rather than from s, and trimming makes
        // whitespace-only input count as empty.
        if (!StringUtils.isEmpty(fragment.searchEditText.getText().toString().trim())) {
            fragment.searchButton.setVisibility(View.VISIBLE);
            fragment.searchIcon.setVisibility(View.GONE);
        } else {
            fragment.searchButton.setVisibility(View.GONE);
            fragment.searchIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
