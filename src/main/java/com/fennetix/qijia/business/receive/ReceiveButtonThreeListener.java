package com.fennetix.qijia.business.receive;

import android.app.Dialog;
import android.view.View;

/**
 * Button Three of the rating dialog that a rating push shows (MyReceiver.showPushDialog).
 * 评分: opens the app's page in the app market.
 */
class ReceiveButtonThreeListener implements View.OnClickListener {

    final MyReceiver receiver;
    final Dialog dialog;

    ReceiveButtonThreeListener(MyReceiver receiver, Dialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OpenDialogButtonThreeListener.openMarket(v);
        // The dialog closes even when no market app could be opened.
        dialog.dismiss();
    }
}
