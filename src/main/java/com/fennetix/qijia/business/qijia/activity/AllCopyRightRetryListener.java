/*
 * Click listener for the alert shown on response code 203; tapping it finishes the activity, which
 * it reaches through the stored callback.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class AllCopyRightRetryListener implements View.OnClickListener {
    final AllCopyRightCallback copyRightCallback;

    AllCopyRightRetryListener(AllCopyRightCallback callback) {
        copyRightCallback = callback;
    }

    @Override
    public void onClick(View v) {
        copyRightCallback.copyRightActivity.finish();

    }
}
