/*
 * Click listener tied to the password-change fragment; its onClick performs no action, so any view
 * it is attached to does nothing when clicked.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;

class ChangePwdClickListener implements View.OnClickListener {
    final ChangePwdFragment changePwdFragment;

    ChangePwdClickListener(ChangePwdFragment fragment) {
        this.changePwdFragment = fragment;
    }

    public void onClick(View view) {
    }
}
