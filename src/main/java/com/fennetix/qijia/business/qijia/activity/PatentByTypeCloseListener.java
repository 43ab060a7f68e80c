/*
 * Closes PatentByTypeActivity by calling finish, whichever view was tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class PatentByTypeCloseListener implements View.OnClickListener {
    final PatentByTypeActivity activity;

    PatentByTypeCloseListener(PatentByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
