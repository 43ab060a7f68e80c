/*
 * On confirmation, closes the edit screen and hands the edited section back to the caller with the
 * delete result code; the negative button keeps the screen open.
 */
package com.selnoren.common.cardaudit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selnoren.common.util.CustomizeDialog;

class ReturnSectionDialogClickListener implements CustomizeDialog.CustomizeDialogClickListener {

    private final CardAuditEditActivity activity;

    ReturnSectionDialogClickListener (final CardAuditEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doNegativeClick (View v, Dialog dialog) {
    }

    @Override
    public void doPositiveClick (View v, Dialog dialog) {
        final Intent intent = new Intent(activity, CardAuditActivity.class);
        // Section is Serializable, so it can travel as an intent extra.
        intent.putExtra(Tokens.SECTION, activity.mSection);
        activity.setResult(Tokens.RESULT_CODE_AUDIT_EDIT_DELETE, intent);
        activity.finish();
    }

}
