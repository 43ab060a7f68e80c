/*
 * Drives the edit screen's horizontal scroll in one-pixel steps: each message with code 100
 * scrolls to arg1 and logs the requested and actual positions. It then re-posts itself 20 ms later
 * with nowoff raised by one, until nowoff reaches off or offtag is cleared.
 */
package com.selnoren.common.cardaudit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class CardAuditEditHandler extends Handler {

    private final CardAuditEditActivity activity;

    CardAuditEditHandler (final CardAuditEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage (Message msg) {
        switch (msg.what) {

        case 100:
            final int offset = msg.arg1;
            activity.hScrollView.smoothScrollTo(offset, 0);
            Log.d("ca", "nowoff==" + offset);
            Log.d("ca", "nowX==" + activity.hScrollView.getScrollX());
            if (activity.nowoff < activity.off && activity.offtag) {
                ++activity.nowoff;
                Message next = new Message();
                next.what = 100;
                next.arg1 = activity.nowoff;
                activity.mHandler.sendMessageDelayed(next, 20);
            }
            break;

        }
    }

}
