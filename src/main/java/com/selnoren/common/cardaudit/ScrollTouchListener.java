/*
 * Restarts the card audit screen's stepwise image scroll on touch. Events alternately clear
 * mOfftag, which halts the chain in CardAuditActivityHandler, and set it again with mNowoffset
 * taken from the current scroll position. A new chain then starts while mNowoffset is below
 * mOffset.
 */
package com.selnoren.common.cardaudit;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    private final CardAuditActivity activity;

    ScrollTouchListener (final CardAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        if (activity.mTouthcount == 0) {
            activity.mOfftag = false;
            activity.mTouthcount = 1;
        }
        else if (activity.mTouthcount == 1) {
            activity.mOfftag = true;
            activity.mNowoffset = activity.mHScrollView.getScrollX();
            activity.mTouthcount = 0;
        }
        if (activity.mNowoffset < activity.mOffset && activity.mOfftag) {
            ++activity.mNowoffset;
            Message msga = new Message();
            msga.what = CardAuditActivity.MSG_SCROLL_AUDIT_IMG;
            msga.arg1 = activity.mNowoffset;
            // Pending scroll steps are dropped first so only one chain runs at a time.
            activity.mHandler.removeMessages(CardAuditActivity.MSG_SCROLL_AUDIT_IMG);
            activity.mHandler.sendMessageDelayed(msga, 20);
        }

        // Returning false lets the scroll view process the touch as usual.
        return false;
    }

}
