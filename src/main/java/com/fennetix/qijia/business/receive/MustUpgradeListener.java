package com.fennetix.qijia.business.receive;

import android.app.Activity;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * The forced-upgrade dialog of an upgrade push (马上升级 / 退出应用): upgrading downloads the new
 * version and leaves the app; the other button leaves the app at once.
 */
class MustUpgradeListener implements DialogHelper.ConfirmCallback {

    final Activity activity;
    final String downloadUrl;
    final boolean isMust;

    MustUpgradeListener(Activity activity, String downloadUrl, boolean isMust) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.isMust = isMust;
    }

    @Override
    public void onConfirm() {
        // The download is queued before the app exits, so it still runs after the exit.
        LaterUpgradeListener.download(activity, downloadUrl);
        // When this is not a forced upgrade, confirming downloads and the app keeps running.
        if (isMust) {
            FenneTixApplication.onAppExit();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling always exits, whether or not the upgrade is forced.
        FenneTixApplication.onAppExit();
    }
}
