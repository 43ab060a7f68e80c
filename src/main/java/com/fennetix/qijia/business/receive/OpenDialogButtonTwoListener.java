package com.fennetix.qijia.business.receive;

import android.view.View;

import com.fennetix.qijia.utils.Utils;

/**
 * Button Two of the rating dialog of OpenDialog. 不满意: opens the feedback page (the "jumpFeedBack" broadcast that MainActivity answers).
 */
class OpenDialogButtonTwoListener implements View.OnClickListener {

    final OpenDialog receiver;

    OpenDialogButtonTwoListener(OpenDialog receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        // The feedback page is opened by whoever answers the broadcast, not here.
        Utils.sendJumpFeedBack();
    }
}
