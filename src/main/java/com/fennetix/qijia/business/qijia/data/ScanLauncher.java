/*
 * Opens the card capture screen and registers receivers for scan broadcasts. getInstance creates
 * the single instance on its first call and returns that same instance on later calls.
 */
package com.fennetix.qijia.business.qijia.data;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.fennetix.qijia.application.FenneTixApplication;
import com.selnoren.common.cardcapture.PreviewActivity;

public class ScanLauncher {

    public static final int REQUEST_CODE_SCAN = 304;
    private static ScanLauncher instance;

    public static ScanLauncher getInstance() {
        if (instance == null) {
            instance = new ScanLauncher();
        }
        return instance;
    }

    /**
     * Any result comes back to the activity's onActivityResult with request code REQUEST_CODE_SCAN
     * (304), and the caller must match on that code.
     */
    public void openScanner(Activity activity) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    public void registerScanReceiver(BroadcastReceiver scanReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Scan_Result");
        // A broadcast with no category still matches this filter, but one that carries any
        // category besides DEFAULT does not. The receiver stays registered until it is
        // unregistered from the same manager.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered with the application's LocalBroadcastManager, so only in-process broadcasts are
        // delivered.
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(scanReceiver, intentFilter);
    }

}
