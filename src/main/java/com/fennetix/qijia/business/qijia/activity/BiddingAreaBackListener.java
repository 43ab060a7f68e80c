/*
 * Calls finish on the BiddingAreaListActivity it holds whenever its view is clicked, closing that
 * list screen.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class BiddingAreaBackListener implements View.OnClickListener {
    final BiddingAreaListActivity activity;

    BiddingAreaBackListener(BiddingAreaListActivity biddingAreaListActivity) {
        this.activity = biddingAreaListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
