package com.fennetix.qijia.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its SuperAlphaStubActivity on the local broadcast "cn.fennetix.qijia.exit"
 * (Utils.sendExitBroadcast).
 */
class ExitReceiver extends BroadcastReceiver {

    final SuperAlphaStubActivity activity;

    ExitReceiver(SuperAlphaStubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared on the literal, so an intent with no action is ignored rather
        // than failing.
        if ("cn.fennetix.qijia.exit".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
