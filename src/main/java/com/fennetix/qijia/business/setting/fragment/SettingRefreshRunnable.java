/*
 * Task that refreshes the settings adapter and then starts an update check on the settings
 * fragment.
 */
package com.fennetix.qijia.business.setting.fragment;

class SettingRefreshRunnable implements Runnable {
    final SettingFragment settingFragment;

    SettingRefreshRunnable(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    public void run() {
        settingFragment.refreshAdapter();
        settingFragment.checkUpdate();
    }
}
