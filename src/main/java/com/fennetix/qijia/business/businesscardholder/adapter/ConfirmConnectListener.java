/*
 * Confirm button of OperationClickListener's connect dialog. When a callback is set, it passes the
 * adapter's cardInfo to onCardLoaded and then dismisses the dialog; with no callback, the click
 * does nothing and the dialog stays open.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.app.AlertDialog;
import android.view.View;

class ConfirmConnectListener implements View.OnClickListener {
    final OperationClickListener listener;
    final AlertDialog dialog;

    public void onClick(View view) {
        if (listener.adapter.callback != null) {
            listener.adapter.callback.onCardLoaded(listener.adapter.cardInfo);
            dialog.dismiss();
        }
    }

    ConfirmConnectListener(OperationClickListener operationclicklistener, AlertDialog alertdialog) {
        listener = operationclicklistener;
        dialog = alertdialog;
    }
}
