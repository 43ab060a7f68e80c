/*
 * Applies the add-name watcher's eight-character cap to the rename field. Longer text is cut to
 * its first eight characters, and the cursor moves to the end.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class EditAttentionGroupRemarkWatcher implements TextWatcher {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupRemarkWatcher(EditAttentionGroupFragment fragment) {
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
            // The repeat call from setText sees exactly 8 characters and stops; e.g. typing a
            // ninth character keeps only the first 8.
            fragment.editGroupNameEdit.setText(newString);
            fragment.editGroupNameEdit.setSelection(newString.length());
        }
    }
}
