/*
 * Saves the contact off the UI thread and reports back through the activity's handler. When
 * checking is on and the usage limit is reached, it posts code 103 and does not save. Otherwise it
 * saves, then adds one to the weekly and total counters and writes them back.
 */
package com.selnoren.common.cardaudit;

import com.selnoren.common.util.ActivateUtil;
import com.selnoren.common.util.FileUtil;
import com.selnoren.common.util.L;

class SaveContactThread extends Thread {

    private final CardAuditActivity activity;

    SaveContactThread (final CardAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        try {
            final FileUtil.KokContactsSumup sumup = new FileUtil.KokContactsSumup();
            boolean usageLimitReached = activity.usageLimitionIsReached(sumup);
            if (ActivateUtil.sNeedCheck && usageLimitReached) {
                activity.mHandler.sendEmptyMessage(103);
            } else {
                activity.saveContact();
                ++sumup.NumberOfThisWeek;
                ++sumup.TotalNumber;
                FileUtil.writeKokConatctSumupToSdCard(sumup);
            }
        } catch (final IllegalStateException e) {
            return;
        } catch (final Exception e) {
            L.e("CardAuditActivity", "auditSava:" + e.getLocalizedMessage());
            activity.mHandler.sendEmptyMessage(104);
        }
    }

}
