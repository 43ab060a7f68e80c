/*
 * Lets the bidding-detail web view scroll inside the outer scroll view: every touch event except
 * ACTION_UP asks the scroll view not to intercept, and ACTION_UP lifts that request. Returning
 * false leaves the event to the web view itself.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * webView触摸
 */
class BiddingDetailWebTouchListener implements View.OnTouchListener {
    final BiddingDetailResponseListener listener;

    BiddingDetailWebTouchListener(BiddingDetailResponseListener biddingDetailResponseListener) {
        this.listener = biddingDetailResponseListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.listener.activity.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            this.listener.activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
