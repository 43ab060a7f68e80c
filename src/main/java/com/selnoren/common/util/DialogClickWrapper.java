/*
 * Click listener that passes a button click, with the stored view and dialog, to an optional
 * CustomizeDialog listener and then dismisses the dialog.
 */
package com.selnoren.common.util;

import android.app.Dialog;
import android.view.View;

final class DialogClickWrapper implements View.OnClickListener {
    final View view;
    final Dialog dialog;
    final CustomizeDialog.CustomizeDialogClickListener listener;

    DialogClickWrapper(CustomizeDialog.CustomizeDialogClickListener listener, View view, Dialog dialog) {
        this.listener = listener;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (null != listener) {
            listener.doPositiveClick(view, dialog);
        }
        // Dismissal runs whether or not a listener was given, so a null listener still closes the
        // dialog.
        dialog.dismiss();

    }

}
