package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸
 */
class BiddingDetailTouchListener implements View.OnTouchListener {
    final BiddingDetailLoadTask task;

    BiddingDetailTouchListener(BiddingDetailLoadTask biddingDetailLoadTask) {
        this.task = biddingDetailLoadTask;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // On ACTION_UP interception is allowed again once the finger lifts. Returning
        // false lets the web view still handle the touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.task.activity.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            this.task.activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
