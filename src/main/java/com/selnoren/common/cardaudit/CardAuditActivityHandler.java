/*
 * Handles messages for the card audit screen. One code drives a stepwise smooth scroll of the
 * horizontal image strip. The other three report how saving a contact ended: success shows a toast
 * and closes the screen, while the usage-limit and failure cases dismiss the progress dialog,
 * clear mIsSaving so another save can start, and show a toast.
 */
package com.selnoren.common.cardaudit;

import android.os.Handler;
import android.os.Message;

import com.selnoren.common.util.Res;

class CardAuditActivityHandler extends Handler {

    private final CardAuditActivity activity;

    CardAuditActivityHandler (final CardAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage (Message msg) {
        switch (msg.what) {

        case CardAuditActivity.MSG_SCROLL_AUDIT_IMG:
            final int offset = msg.arg1;
            activity.mHScrollView.smoothScrollTo(offset, 0);
            // Each step re-posts itself 20 ms later with the offset raised by one until mOffset is
            // reached or a touch clears mOfftag; e.g. starting from mNowoffset 5 with mOffset 8
            // scrolls to 6, 7 and 8, then stops.
            if (activity.mNowoffset < activity.mOffset && activity.mOfftag) {
                ++activity.mNowoffset;
                Message next = new Message();
                next.what = CardAuditActivity.MSG_SCROLL_AUDIT_IMG;
                next.arg1 = activity.mNowoffset;
                activity.mHandler.sendMessageDelayed(next, 20);
            }
            break;

        case CardAuditActivity.MSG_SAVE_CONTACT_SUC:
            activity.shortToast(Res.get().getString("ry_c_saved"));
            // The screen closes here, so mIsSaving and the progress dialog are left as they are.
            activity.finish();
            break;

        case CardAuditActivity.MSG_SAVE_CONTACT_OVER_USED:
            activity.mProgressDialog.dismiss();
            activity.mIsSaving = false;
            activity.shortToast(Res.get().getString("ry_over_used"));
            break;

        case CardAuditActivity.MSG_SAVE_CONTACT_FAIL:
            activity.mIsSaving = false;
            activity.mProgressDialog.dismiss();
            activity.shortToast(Res.get().getString("ry_cardaudit_f_info"));
            break;

        }
    }

}
