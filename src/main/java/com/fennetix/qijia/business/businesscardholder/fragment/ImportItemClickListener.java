/*
 * Toggles a contact row's checkbox on tap and keeps the contactCards selection and the count label
 * in step with it.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.adapter.CardInfoAdapter;

// item监听器
class ImportItemClickListener implements AdapterView.OnItemClickListener {

    final ImportFromContactsFragment fragment;

    ImportItemClickListener(ImportFromContactsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The view's tag holds the row's ContactViewHolder; a row without one, or without a
        // checkbox, changes no state but still refreshes the count.
        CardInfoAdapter.ContactViewHolder holder = (CardInfoAdapter.ContactViewHolder) view.getTag();
        if (holder != null && holder.checkBox != null) {
            holder.checkBox.toggle();
            // States and cards are indexed at position - 1, so list position 1 is cards[0].
            CardInfoAdapter.checkedStates.put(position - 1,
                    holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                fragment.contactCards.add(fragment.cards.get(position - 1));
            } else {
                fragment.contactCards.remove(fragment.cards.get(position - 1));
            }
        }
        if (fragment.contactsCountView != null) {
            // An empty selection clears the label; otherwise it shows the count, so three selected
            // give (3).
            if (fragment.contactCards != null
                    && fragment.contactCards.size() == 0) {
                fragment.contactsCountView.setText("");
            } else {
                fragment.contactsCountView.setText("("
                        + fragment.contactCards.size() + ")");
            }
        }
    }

}
