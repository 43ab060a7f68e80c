/*
 * Handles both answers to the upgrade prompt built by MainFragment.showUpdateDialog. Confirm
 * passes a non-empty URL to MainFragment.startDownload, and an empty or null URL shows a toast
 * instead. Cancel resets the stored download id to 0, and for a forced upgrade it also exits the
 * app.
 */
package com.fennetix.qijia.business.main.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DialogHelper;

class DownloadDialogListener implements DialogHelper.ConfirmCallback {
    final MainFragment fragment;
    final String downloadUrl;
    final boolean forceUpdate;

    DownloadDialogListener(MainFragment fragment, String downloadUrl,
            boolean forceUpdate) {
        this.fragment = fragment;
        this.downloadUrl = downloadUrl;
        this.forceUpdate = forceUpdate;
    }


    @Override
    public void onConfirm() {
        if (TextUtils.isEmpty(this.downloadUrl)) {
            this.fragment.showToastCry("下载地址为空");
            return;
        } else {
            this.fragment.startDownload(this.downloadUrl);
        }
    }

    @Override
    public void onCancel() {
        // Declining a forced upgrade ends the app, while declining an optional one only clears the
        // id so a later startDownload can queue again.
        if (this.forceUpdate) {
            AppSettings.setDownloadId(0);
            FenneTixApplication.onAppExit();
        } else {
            AppSettings.setDownloadId(0);
        }
    }
}
