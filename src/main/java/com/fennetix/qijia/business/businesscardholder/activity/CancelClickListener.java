/*
 * Closes the avatar cropping screen without clipping, reporting Activity.RESULT_FIRST_USER so the
 * caller can tell a cancel apart from RESULT_OK.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CutAvatarActivity activity;

    CancelClickListener(CutAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }
}
