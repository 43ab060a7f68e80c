package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * Closes RegisterLogoByTypeActivity by calling finish, whichever view was tapped.
 */
class RegisterLogoByTypeCloseListener implements View.OnClickListener {
    final RegisterLogoByTypeActivity activity;

    RegisterLogoByTypeCloseListener(RegisterLogoByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
