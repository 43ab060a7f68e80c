package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 招聘详情内层滚动触摸监听器: while the job description is touched, the outer scroll view may not
 * take the touch, so the inner one scrolls; JobDetailTouchListener on the outer view lifts it again.
 */
class JobDetailInnerTouchListener implements View.OnTouchListener {

    final JobDetailActivity activity;

    JobDetailInnerTouchListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Claimed on each event; returning false lets the description view still handle and scroll
        // the touch.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
