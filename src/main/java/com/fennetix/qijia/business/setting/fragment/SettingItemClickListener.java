/*
 * Forwards taps on the settings list to the fragment, passing only the row position; the clicked
 * view and the row id are ignored.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment settingFragment;

    SettingItemClickListener(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        settingFragment.onSettingItemClick(position);
    }
}
