package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 失信人详情内层滚动触摸监听器: while the document text is touched, the outer scroll view may not
 * take the touch, so the inner one scrolls; ShiXinDetailTouchListener on the outer view lifts it again.
 */
class InnerTouchListener implements View.OnTouchListener {

    final ShiXinPersonDetailActivity activity;

    InnerTouchListener(ShiXinPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Set on every event. Returning false leaves the touch to the inner view itself, so it
        // still scrolls.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
