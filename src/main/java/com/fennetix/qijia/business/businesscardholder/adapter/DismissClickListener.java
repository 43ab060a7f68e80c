/*
 * Click handler that only dismisses the AlertDialog passed to its constructor, whatever state its
 * owner is in.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OperationClickListener2 owner;
    final AlertDialog dialog;

    DismissClickListener(OperationClickListener2 owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
