/*
 * Dialog button handler for the settings page whose only effect, for any button pressed, is to
 * close the dialog.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SettingFragment settingFragment;

    DialogDismissListener(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
