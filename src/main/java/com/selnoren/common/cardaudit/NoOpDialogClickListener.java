/*
 * CustomizeDialog listener whose positive and negative buttons both leave the card audit activity
 * untouched, for dialogs where pressing either button needs no further action from the screen.
 */
package com.selnoren.common.cardaudit;

import android.app.Dialog;
import android.view.View;

import com.selnoren.common.util.CustomizeDialog;

class NoOpDialogClickListener implements CustomizeDialog.CustomizeDialogClickListener {

    private final CardAuditActivity activity;

    NoOpDialogClickListener (final CardAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doNegativeClick (View v, Dialog dialog) {
        // no op
    }

    @Override
    public void doPositiveClick (View v, Dialog dialog) {
        // no op
    }

}
