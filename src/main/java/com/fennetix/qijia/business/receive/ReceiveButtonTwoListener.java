package com.fennetix.qijia.business.receive;

import android.app.Dialog;
import android.view.View;

import com.fennetix.qijia.utils.Utils;

/**
 * Button Two of the rating dialog that a rating push shows (MyReceiver.showPushDialog).
 * 不满意: opens the feedback page (the "jumpFeedBack" broadcast that MainActivity answers).
 */
class ReceiveButtonTwoListener implements View.OnClickListener {

    final MyReceiver receiver;
    final Dialog dialog;

    ReceiveButtonTwoListener(MyReceiver receiver, Dialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Utils.sendJumpFeedBack();
        // The broadcast is sent first, then the dialog closes whatever answers it.
        dialog.dismiss();
    }
}
