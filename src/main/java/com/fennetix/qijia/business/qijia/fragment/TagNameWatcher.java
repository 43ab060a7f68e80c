package com.fennetix.qijia.business.qijia.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks the confirm icon as the tag name is typed.
 */
class TagNameWatcher implements TextWatcher {
    final BiaoqianAddorEditFragment owner;

    TagNameWatcher(BiaoqianAddorEditFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked after each edit, so the icon follows the final text; the two earlier callbacks
        // stay empty.
        this.owner.updateRightIcon();
    }
}
