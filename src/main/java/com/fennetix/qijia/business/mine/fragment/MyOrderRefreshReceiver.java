/*
 * Reloads MyOrderFragment's orders from page 1 when a broadcast with the action refresh_my_order
 * arrives. Other actions are ignored.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyOrderRefreshReceiver extends BroadcastReceiver {
    final MyOrderFragment fragment;

    MyOrderRefreshReceiver(MyOrderFragment f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("refresh_my_order")) {
            this.fragment.loadOrders(fragment.pageSize, 1);
        }
    }
}
