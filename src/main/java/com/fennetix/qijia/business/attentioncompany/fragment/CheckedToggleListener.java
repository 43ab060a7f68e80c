/*
 * Toggles the fragment's sort popup only when the check box becomes checked; unchecking it, as the
 * popup dismiss listener does, triggers nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.widget.CompoundButton;

class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AttentionConpanyFragment fragment;

    CheckedToggleListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.toggleSortPopup();
        }
    }
}
