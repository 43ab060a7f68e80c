package com.fennetix.qijia.business.main.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * The upgrade dialog of the home screen: confirming downloads the new version (a forced upgrade
 * then leaves the app); cancelling a forced upgrade leaves the app.
 */
class HomeUpgradeCallback implements DialogHelper.ConfirmCallback {

    final HomeFragment fragment;
    final String url;
    final boolean forced;

    HomeUpgradeCallback(HomeFragment fragment, String url, boolean forced) {
        this.fragment = fragment;
        this.url = url;
        this.forced = forced;
    }

    @Override
    public void onConfirm() {
        // A null or empty url only shows a toast, even for a forced upgrade, and the app stays
        // open.
        if (TextUtils.isEmpty(url)) {
            fragment.showToastCry("下载地址为空");
        } else {
            fragment.startDownload(url, forced);
        }
    }

    @Override
    public void onCancel() {
        // Every cancel resets the download id to 0; a forced upgrade then exits the app.
        AppSettings.setDownloadId(0);
        if (forced) {
            FenneTixApplication.onAppExit();
        }
    }
}
