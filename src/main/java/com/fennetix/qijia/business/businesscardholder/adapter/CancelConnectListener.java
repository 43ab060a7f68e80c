/*
 * Cancel button of the connect dialog that OperationClickListener opens; a click only dismisses
 * that AlertDialog and leaves the card and callback untouched.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.app.AlertDialog;
import android.view.View;

class CancelConnectListener implements android.view.View.OnClickListener {
    final OperationClickListener listener;
    final AlertDialog dialog;

    public void onClick(View view) {
        dialog.dismiss();
    }

    CancelConnectListener(OperationClickListener operationclicklistener, AlertDialog alertdialog) {
        listener = operationclicklistener;
        dialog = alertdialog;

    }
}
