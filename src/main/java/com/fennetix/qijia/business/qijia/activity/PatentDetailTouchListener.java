/*
 * On every touch of its view, tells innerScrollView's parent that it may intercept touch events
 * again, and returns false so the event is not consumed and still reaches the view's own handling.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

class PatentDetailTouchListener implements View.OnTouchListener {
    final PatentDetailActivity activity;

    PatentDetailTouchListener(PatentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.innerScrollView.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
