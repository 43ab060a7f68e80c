/*
 * Closes the big-image activity when the back button is tapped.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BigImageActivity activity;
    FinishClickListener(BigImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
