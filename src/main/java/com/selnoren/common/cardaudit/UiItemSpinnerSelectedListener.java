/*
 * Applies a spinner choice to its item's key and tells the item's listener, but ignores selections
 * made while the item is still being constructed; mSpinnerOptions must line up with the spinner
 * positions.
 */
package com.selnoren.common.cardaudit;

import android.view.View;
import android.widget.AdapterView;

class UiItemSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    private final CardAuditUIItem item;

    UiItemSpinnerSelectedListener (final CardAuditUIItem item) {
        this.item = item;
    }

    @Override
    public void onItemSelected (AdapterView<?> parent, View v,
            int position, long id) {
        if (!item.mIsConstructing) {
            item.setKey(item.mSpinnerOptions[position]);
            item.onClickListener.onCardAuditUIItemKeyChanged(item);
        }
    }

    @Override
    public void onNothingSelected (AdapterView<?> parent) {
    }

}
