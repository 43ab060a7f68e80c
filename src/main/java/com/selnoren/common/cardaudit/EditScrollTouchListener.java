/*
 * Restarts the edit screen's stepwise scroll on touch. Touch events alternately clear offtag,
 * which stops the running chain in CardAuditEditHandler, and set it again with nowoff taken from
 * the current scroll position. A new code 100 message is then posted while nowoff is below off.
 */
package com.selnoren.common.cardaudit;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class EditScrollTouchListener implements View.OnTouchListener {

    private final CardAuditEditActivity activity;

    EditScrollTouchListener (final CardAuditEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch (View arg0, MotionEvent arg1) {
        if (activity.touthcount == 0) {
            activity.offtag = false;
            activity.touthcount = 1;
        }
        else if (activity.touthcount == 1) {
            activity.offtag = true;
            activity.nowoff = activity.hScrollView.getScrollX();
            activity.touthcount = 0;
        }
        if (activity.nowoff < activity.off && activity.offtag) {
            activity.nowoff=activity.nowoff+1;
            Message msga = new Message();
            msga.what = 100;
            msga.arg1 = activity.nowoff;
            activity.mHandler.sendMessageDelayed(msga, 20);
        }
        // Returning false lets the scroll view still handle the touch itself.
        return false;
    }

}
