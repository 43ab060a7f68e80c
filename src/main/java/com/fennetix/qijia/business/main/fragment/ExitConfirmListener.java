/*
 * Positive-button handler of MainFragment's exit prompt: it calls FenneTixApplication.onAppExit
 * first and then dismisses the dialog.
 */
package com.fennetix.qijia.business.main.fragment;

import android.content.DialogInterface;

import com.fennetix.qijia.application.FenneTixApplication;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainFragment fragment;

    ExitConfirmListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FenneTixApplication.onAppExit();
        dialog.dismiss();
    }
}
