/*
 * Click listener given to the feedback success dialog; its onClick body is empty, so pressing the
 * button runs no code here.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class FeedbackDialogClickListener implements View.OnClickListener {

    final FeedbackResultListener owner;

    FeedbackDialogClickListener(FeedbackResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing to do
    }
}
