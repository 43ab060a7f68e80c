package com.fennetix.qijia.business.receive;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * The optional-upgrade dialog of an upgrade push (现在升级 / 下次再说): upgrading downloads the new
 * version through the system download manager (one download at a time, as
 * SuperStubActivity.downloadFile); later closes the dialog.
 */
class LaterUpgradeListener implements DialogHelper.ConfirmCallback {

    final Activity activity;
    final String downloadUrl;

    LaterUpgradeListener(Activity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onConfirm() {
        download(activity, downloadUrl);
    }

    @Override
    public void onCancel() {
    }

    static void download(Activity activity, String url) {
        // A nonzero stored id means a download is already recorded, so a second tap enqueues
        // nothing.
        if (AppSettings.getDownloadId() == 0) {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Downloads run over mobile data or Wi-Fi only; other network types are not allowed.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(true);
            // The id is stored right after enqueueing, which blocks later calls until it is reset
            // to 0.
            AppSettings.setDownloadId(manager.enqueue(request));
        }
    }
}
