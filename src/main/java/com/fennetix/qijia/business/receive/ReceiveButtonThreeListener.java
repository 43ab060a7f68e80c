package com.fennetix.qijia.business.receive;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + v.getContext().getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
