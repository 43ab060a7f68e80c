package com.fennetix.qijia.business.receive;

import android.view.View;

/**
 * Button One of the rating dialog of OpenDialog. 满意: nothing further happens.
 */
class OpenDialogButtonOneListener implements View.OnClickListener {

    final OpenDialog receiver;

    OpenDialogButtonOneListener(OpenDialog receiver) {
        this.receiver = receiver;
    }

    /**
     * Satisfied needs no follow-up, so a click does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
