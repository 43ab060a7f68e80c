/*
 * Receives the local broadcast registered by FirstGuideFragment. When the action is Scan_Result
 * and the requestCode extra equals REQUEST_CODE_SCAN, it moves the fragment on to the main page.
 */
package com.fennetix.qijia.business.regist.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

class ScanResultReceiver extends BroadcastReceiver {
    final FirstGuideFragment fragment;

    ScanResultReceiver(FirstGuideFragment firstGuideFragment) {
        fragment = firstGuideFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a requestCode extra gets the default 0, which never equals 303, so
        // it is ignored.
        if (intent.getAction().equals("Scan_Result")
                && intent.getIntExtra("requestCode", 0) == FirstGuideFragment.REQUEST_CODE_SCAN) {
            CardInfoNew info = (CardInfoNew) intent.getSerializableExtra("cardinfo");

            fragment.gotoMainPage();

        }
    }
}
