/*
 * Click handler that passes the owner adapter's cardInfo to connectListener.onCardLoaded and then
 * dismisses the dialog; with no connectListener nothing happens and the dialog stays open.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.app.AlertDialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final OperationClickListener2 owner;
    final AlertDialog dialog;

    ConfirmClickListener(OperationClickListener2 owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(owner.adapter.connectListener != null) {
            this.owner.adapter.connectListener.onCardLoaded(this.owner.adapter.cardInfo);
            this.dialog.dismiss();
        }
    }
}
