/*
 * Switches the child fragment that SheSuFragment shows when a sort radio button is checked.
 * sorted_by_time shows the "SuSongPersonFragment" tag, sorted_by_area shows "SuSongNameFragment",
 * and any other id changes nothing.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.widget.RadioGroup;

import com.fennetix.qijia.R;

class SheSuSortCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SheSuFragment fragment;

    SheSuSortCheckedListener(SheSuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.sorted_by_time) {
            fragment.showFragmentByTag("SuSongPersonFragment");
            return;
        }

        if (checkedId == R.id.sorted_by_area) {
            fragment.showFragmentByTag("SuSongNameFragment");
            return;
        }
    }
}
