/*
 * Broadcast receiver that restarts the dynamic fragment's news list from offset 0 when a
 * "refresh_add_dynamic" broadcast arrives. The intent's key chooses between loading by lcid and
 * loading by type.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 新增关注刷新动态信息
 *
 */
class AttentionDynamicRefreshReceiver extends BroadcastReceiver {

    final AttentionDynamicFragment fragment;

    AttentionDynamicRefreshReceiver(AttentionDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // key and pos are copied into the fragment for every action, before the action is checked;
        // a missing extra gives 0.
        fragment.selectedKey = intent.getIntExtra("key", 0);
        fragment.initialPosition = intent.getIntExtra("pos", 0);
        if (action.equals("refresh_add_dynamic")) {
            fragment.dynamicList = null;
            fragment.currentOffset = 0;
            fragment.isRefreshing = true;
            // Key 0 loads all news for lcid; any other key filters by that type, e.g. key 3 calls
            // loadUpdateNewsByType(lcid, 0, 3, true).
            if (fragment.selectedKey == 0) {
                fragment.loadUpdateNewsByLcid(fragment.lcid, fragment.currentOffset, true);
            } else {
                fragment.loadUpdateNewsByType(fragment.lcid, fragment.currentOffset, fragment.selectedKey, true);
            }
        }
    }
}
