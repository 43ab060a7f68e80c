/*
 * The positive button of a CustomizeDialog closes the card audit activity by finishing it; the
 * negative button leaves the activity running and changes nothing.
 */
package com.selnoren.common.cardaudit;

import android.app.Dialog;
import android.view.View;

import com.selnoren.common.util.CustomizeDialog;

class FinishDialogClickListener implements CustomizeDialog.CustomizeDialogClickListener {

    private final CardAuditActivity activity;

    FinishDialogClickListener (final CardAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doNegativeClick (View v, Dialog dialog) {
    }

    @Override
    public void doPositiveClick (View v, Dialog dialog) {
        activity.finish();
    }

}
