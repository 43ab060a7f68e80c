package com.fennetix.qijia.business.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "attention__refresh_attention_tab" (Utils.sendAttentionRefreshTab): the followed companies
 * changed, so the home screen checks the red dot of their tab again.
 */
class AttentionRefreshReceiver extends BroadcastReceiver {

    final HomeFragment fragment;

    AttentionRefreshReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only asks again; the dot itself changes when the reply to that check arrives.
        fragment.checkRedDot();
    }
}
