/*
 * Closes the patent-by-date page when the dialog shown for a 203 reply is tapped, reaching the
 * fragment through the request callback that created this listener.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class PatentByDateDialogClickListener implements View.OnClickListener {

    final PatentByDateRequestCallback requestCallback;

    PatentByDateDialogClickListener(PatentByDateRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onClick(View view) {
        requestCallback.fragment.popToBack();
    }
}
