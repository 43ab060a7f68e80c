/*
 * Answers the app-update confirm dialog: confirming starts the download with the stored message,
 * and cancelling clears the saved download id.
 */
package com.fennetix.qijia.business.setting.fragment;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DialogHelper;

class SettingCallback implements DialogHelper.ConfirmCallback {
    final SettingFragment settingFragment;
    final String message;
    final boolean exitApp;

    SettingCallback(SettingFragment fragment, String message, boolean exitApp) {
        this.settingFragment = fragment;
        this.message = message;
        this.exitApp = exitApp;
    }

    @Override
    public void onConfirm() {
        settingFragment.downloadApk(this.message);
    }

    @Override
    public void onCancel() {
        // Both branches reset the saved download id to 0; only when exitApp is true does the app
        // also exit after a cancel.
        if (this.exitApp) {
            AppSettings.setDownloadId(0L);
            FenneTixApplication.onAppExit();
        } else {
            AppSettings.setDownloadId(0L);
        }
    }
}
