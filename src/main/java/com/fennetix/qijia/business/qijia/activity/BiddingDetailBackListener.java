/*
 * Calls finish on the BiddingDetailActivity it was constructed with whenever its view is clicked,
 * leaving the detail screen.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * 返回
 */
class BiddingDetailBackListener implements View.OnClickListener {
    final BiddingDetailActivity activity;

    BiddingDetailBackListener(BiddingDetailActivity biddingDetailActivity) {
        this.activity = biddingDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
