/*
 * Closes RegisterMesActivity by calling finish, whichever view was tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class RegisterMesCloseListener implements View.OnClickListener {
    final RegisterMesActivity activity;

    RegisterMesCloseListener(RegisterMesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
