/*
 * Listener for a CustomizeDialog on the card audit screen: the positive button finishes the
 * activity, and the negative button does nothing here.
 */
package com.selnoren.common.cardaudit;

import android.app.Dialog;
import android.view.View;

import com.selnoren.common.util.CustomizeDialog;

class ExitDialogClickListener implements CustomizeDialog.CustomizeDialogClickListener {

    private final CardAuditActivity activity;

    ExitDialogClickListener (final CardAuditActivity activity) {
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
