/*
 * Button handler for the single-button dialog shown on response code 203; it leaves the
 * bidding-by-date screen by popping the fragment back.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class BiddingDateDialogClickListener implements View.OnClickListener {
    final BiddingDateResponseCallback callback;

    BiddingDateDialogClickListener(BiddingDateResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.popToBack();
    }
}
