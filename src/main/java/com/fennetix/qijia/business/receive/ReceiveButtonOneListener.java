package com.fennetix.qijia.business.receive;

import android.app.Dialog;
import android.view.View;

/**
 * Button One of the rating dialog that a rating push shows (MyReceiver.showPushDialog).
 * 满意: the dialog just closes.
 */
class ReceiveButtonOneListener implements View.OnClickListener {

    final MyReceiver receiver;
    final Dialog dialog;

    ReceiveButtonOneListener(MyReceiver receiver, Dialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Satisfied needs nothing more than closing the dialog.
        dialog.dismiss();
    }
}
