/*
 * Reacts to the type spinner on the edit screen. Picking the last entry, the add-type option,
 * starts adding a new type and moves the selection back to the section's current key. Any other
 * entry becomes the section key and the button label.
 */
package com.selnoren.common.cardaudit;

import android.view.View;
import android.widget.AdapterView;

class TypeSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    private final CardAuditEditActivity activity;

    TypeSpinnerSelectedListener (final CardAuditEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected (AdapterView<?> parent, View v,
            int position, long id) {
        // a extra item is added at last to indicate 'add type'
        if (activity.mItems.size() - 1 == position) {
            activity.addNewType();
            // indexOf gives -1 when the key is not listed, so the selection falls back to 0.
            activity.mSpinner.setSelection(Math.max(0, activity.mItems.indexOf(activity.mSection.key)));
        }
        else {
            activity.mSpinnerButton.setText(activity.mItems.get(position));
            activity.mSection.setKey(activity.mItems.get(position));
        }
    }

    @Override
    public void onNothingSelected (AdapterView<?> parent) {
    }

}
