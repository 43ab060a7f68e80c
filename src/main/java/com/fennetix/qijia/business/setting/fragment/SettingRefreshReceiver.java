/*
 * Broadcast receiver that rebuilds the settings items and refreshes the list adapter when it
 * receives the REFRESH_SETTING action; any other action is ignored.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingRefreshReceiver extends BroadcastReceiver {

    final SettingFragment settingFragment;

    SettingRefreshReceiver(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("REFRESH_SETTING")) {
            // Items are rebuilt first so that the adapter refresh shows the new list.
            settingFragment.buildSettingItems();
            settingFragment.refreshAdapter();
        }
    }
}
