/*
 * On every touch, lets the inner scroll view's parent intercept touch events again, and returns
 * false so the event still reaches the touched view.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 招聘详情触摸监听器
 */
class JobDetailTouchListener implements View.OnTouchListener {


    final JobDetailActivity activity;

    JobDetailTouchListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.innerScrollView.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
