/*
 * Button listener that only closes the dialog it belongs to, whichever button was pressed, without
 * touching the edit screen's state.
 */
package com.selnoren.common.cardaudit;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private final CardAuditEditActivity activity;

    DismissDialogClickListener (final CardAuditEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
