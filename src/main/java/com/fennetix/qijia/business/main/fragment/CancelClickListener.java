/*
 * Dialog button handler that simply dismisses its dialog and leaves the app running; MainFragment
 * uses it as the negative button of its exit prompt.
 */
package com.fennetix.qijia.business.main.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainFragment fragment;

    CancelClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
