/*
 * Receives a broadcast carrying a count, pushes it into PersonalCenterFragment1's menu adapter as
 * the selected position, then redraws the menu.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BadgeCountReceiver extends BroadcastReceiver {
    final PersonalCenterFragment1 fragment;

    BadgeCountReceiver(PersonalCenterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the count extra gives 0.
        int badgeCount = intent.getIntExtra("count", 0);
        fragment.menuAdapter.setSelectedPosition(badgeCount);
        fragment.menuAdapter.notifyDataSetChanged();
    }
}
