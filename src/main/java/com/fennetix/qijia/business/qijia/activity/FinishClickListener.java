/*
 * Dialog button listener that closes the activity held by the given AddFavoriteListener3, attached
 * to the alert it shows for response code 203.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AddFavoriteListener3 listener;
    FinishClickListener(AddFavoriteListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.finish();
    }
}
