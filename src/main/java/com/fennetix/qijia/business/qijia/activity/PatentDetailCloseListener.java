/*
 * Closes PatentDetailActivity by calling finish, whichever view was tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class PatentDetailCloseListener implements View.OnClickListener {
    final PatentDetailActivity activity;

    PatentDetailCloseListener(PatentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
