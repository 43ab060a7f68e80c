/*
 * Button handler for the dialog that JobListCallBack shows on response code 203; a click pops the
 * date-sorted list fragment back.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class PopBackDialogClickListener implements View.OnClickListener {
    final JobListCallBack callback;

    PopBackDialogClickListener(JobListCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.popToBack();
    }
}
