/*
 * Calls finish on the AllQualificationsActivity it was built with whenever its view is clicked,
 * closing that screen.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class AllQualificationsBackListener implements View.OnClickListener {
    final AllQualificationsActivity activity;

    AllQualificationsBackListener(AllQualificationsActivity allQualificationsActivity) {
        this.activity = allQualificationsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
