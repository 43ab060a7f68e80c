/*
 * Calls the sort popup toggle of CardInfoMainFragment when the watched button becomes checked.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.widget.CompoundButton;

class CardInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CardInfoMainFragment fragment;

    CardInfoCheckListener(CardInfoMainFragment cardinfomainfragment) {
        fragment = cardinfomainfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        // Only the change to checked acts, so unchecking never calls toggleSortPopup.
        if (isChecked)
            fragment.toggleSortPopup();
    }
}
