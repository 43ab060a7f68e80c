/*
 * Caps the edit-group name input at 8 characters by cutting off anything longer after each edit.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class GroupNameInputWatcher2 implements TextWatcher {
	final EditGroupFragment fragment;

	GroupNameInputWatcher2(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().length() > 8) {
			String shortStr = s.toString().substring(0, 8);
			// Typing "abcdefghi" resets the text to "abcdefgh" and puts the cursor at 8. The
			// setText runs this method again, but at length 8 nothing more changes.
			fragment.editGroupInput.setText(shortStr);
			fragment.editGroupInput.setSelection(shortStr.length());
		}
	}
}
