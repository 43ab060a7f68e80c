/*
 * Selects or clears every contact in ImportFromContactsFragment when the select-all box changes.
 * It updates the static checked states, the contactCards selection and the count label, then
 * redraws the list.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.widget.CompoundButton;

import com.fennetix.qijia.business.businesscardholder.adapter.CardInfoAdapter;

// 全选监听器
class ImportSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    final ImportFromContactsFragment fragment;

    ImportSelectAllListener(ImportFromContactsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Checking marks indices 0 to size-1 and appends each card, so 40 cards give (40);
        // unchecking resets every state and empties the selection.
        if (isChecked) {
            fragment.contactsCountView.setText("(" + fragment.cards.size() + ")");
            for (int i = 0; i < fragment.cards.size(); i++) {
                CardInfoAdapter.checkedStates.put(i, true);
                fragment.contactCards.add(fragment.cards.get(i));
            }
        } else {
            for (int i = 0; i < fragment.cards.size(); i++) {
                CardInfoAdapter.checkedStates.put(i, false);

            }
            fragment.contactCards.clear();
            fragment.contactsCountView.setText("");
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
