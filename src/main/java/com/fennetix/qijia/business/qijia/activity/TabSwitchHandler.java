/*
 * Handler that, on message code 1, moves EntDetailActivity's ViewPager to the page named by
 * titleNum: "3", "4" or "5" select item 3, 4 or 5. Any other titleNum leaves the pager where it
 * is. Other message codes are ignored, and the base handleMessage then runs.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Handler;
import android.os.Message;

class TabSwitchHandler extends Handler {
    TabSwitchHandler(EntDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;
        case 1:
            if ("3".equals(activity.titleNum)) {
                activity.viewPager.setCurrentItem(3);
            }
            if ("4".equals(activity.titleNum)) {
                activity.viewPager.setCurrentItem(4);
            }
            if ("5".equals(activity.titleNum)) {
                activity.viewPager.setCurrentItem(5);
            }
            break;

        }
        super.handleMessage(message);
    }

    private final EntDetailActivity activity;
}
