package com.fennetix.qijia.business.receive;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Button Three of the rating dialog of OpenDialog. 评分: opens the app's page in the app market.
 */
class OpenDialogButtonThreeListener implements View.OnClickListener {

    final OpenDialog receiver;

    OpenDialogButtonThreeListener(OpenDialog receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        openMarket(v);
    }

    /** The market page of the app; ReceiveButtonThreeListener opens it too. */
    static void openMarket(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + v.getContext().getPackageName()));
        // The new-task flag lets this start from any view's context, including a non-activity one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
