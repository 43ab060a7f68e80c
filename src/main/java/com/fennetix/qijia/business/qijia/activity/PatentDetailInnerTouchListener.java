package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 专利详情内层滚动触摸监听器: while the patent description is touched, the outer scroll view may not
 * take the touch, so the inner one scrolls; PatentDetailTouchListener on the outer view lifts it again.
 */
class PatentDetailInnerTouchListener implements View.OnTouchListener {

    final PatentDetailActivity activity;

    PatentDetailInnerTouchListener(PatentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Repeated on every event, and false keeps the touch with the patent description so it
        // scrolls itself.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
