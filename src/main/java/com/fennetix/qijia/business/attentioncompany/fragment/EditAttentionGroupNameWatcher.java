/*
 * Caps the add-group name field at eight characters. Longer text is cut back to its first eight
 * characters, and the cursor moves to the end.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class EditAttentionGroupNameWatcher implements TextWatcher {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupNameWatcher(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 8) {
            String newString = s.toString().substring(0, 8);
            // setText fires this watcher again, but the new text has 8 characters, so the second
            // pass makes no change; e.g. pasting 10 characters keeps the first 8.
            fragment.addGroupNameEdit.setText(newString);
            fragment.addGroupNameEdit.setSelection(newString.length());
        }
    }
}
