/*
 * Logout confirmation handler for the settings page: it closes the dialog, logs out through the
 * application instance, runs the app-exit routine, and then opens the guide page with no
 * arguments.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.content.DialogInterface;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingFragment settingFragment;

    LogoutDialogListener(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FenneTixApplication.instance.logout();
        FenneTixApplication.onAppExit();
        settingFragment.openPage(true, GuideFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
    }
}
