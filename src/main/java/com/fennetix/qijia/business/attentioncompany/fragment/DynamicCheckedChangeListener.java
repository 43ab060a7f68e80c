package com.fennetix.qijia.business.attentioncompany.fragment;

import android.widget.CompoundButton;

/** 动态页面选项切换监听 */
class DynamicCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AttentionDynamicFragment fragment;

    DynamicCheckedChangeListener(AttentionDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked expands the items and checked collapses them. filterCheckBox is then set to the
        // opposite of this button.
        if (!isChecked) {
            fragment.showFilterPopup();
        } else {
            fragment.dismissFilterPopup();
        }
        fragment.filterCheckBox.setChecked(!isChecked);
    }
}
