/*
 * Finishes the AllQualificationsActivity reached through its load callback when clicked;
 * AllQualificationsLoadCallback attaches it to the alert shown for response code 203.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class AllQualificationsExitListener implements View.OnClickListener {
    final AllQualificationsLoadCallback callback;

    AllQualificationsExitListener(AllQualificationsLoadCallback allQualificationsLoadCallback) {
        this.callback = allQualificationsLoadCallback;
    }

    @Override
    public void onClick(View view) {
        this.callback.activity.finish();
    }
}
