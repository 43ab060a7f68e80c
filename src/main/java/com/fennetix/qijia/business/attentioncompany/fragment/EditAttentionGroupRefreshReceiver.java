/*
 * Reloads the group list with action 3, and so with a progress dialog, when a broadcast with
 * action "REFRESH_CARD_INFO" arrives; other actions are ignored.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播刷新分组列表
 *
 */
class EditAttentionGroupRefreshReceiver extends BroadcastReceiver {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupRefreshReceiver(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("REFRESH_CARD_INFO")) {
            fragment.loadGroups(3);
        }
    }
}
