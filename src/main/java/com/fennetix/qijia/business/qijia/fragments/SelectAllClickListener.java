/*
 * Toggles select-all for AddRenMaiFragment's card list and keeps three stores in step: the static
 * SimpleAddMemberAdapter.checkedMap keyed by row position, selectedCards and selectedCardIds. The
 * selecting flag chooses the branch, and the adapter is notified afterwards so the rows redraw.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;

class SelectAllClickListener implements View.OnClickListener {
    final AddRenMaiFragment fragment;

    SelectAllClickListener(AddRenMaiFragment addRenMaiFragment) {
        fragment = addRenMaiFragment;
    }

    @Override
    public void onClick(View v) {
        // An empty list only shows a toast and leaves selecting unchanged.
        if (fragment.datas != null && fragment.datas.size() == 0) {
            fragment.showToastCry("没有可选名片");
        } else {
            // The first tap selects everything and the next clears it. Selecting rebuilds
            // selectedCards and selectedCardIds from every card, so each card appears once.
            if (!fragment.selecting) {
                fragment.selecting = true;
                fragment.selectedCards.clear();
                fragment.selectedCardIds.clear();
                for (int i = 0; i < fragment.datas.size(); i++) {
                    // Keys are row indexes, so three cards set positions 0, 1 and 2 to true.
                    SimpleAddMemberAdapter.checkedMap.put(i, true);
                    fragment.selectedCards.add(fragment.datas.get(i));
                    fragment.selectedCardIds.add(fragment.datas.get(i).getId());
                }
            } else {
                fragment.initDrawables();
                fragment.selecting = false;
                for (int i = 0; i < fragment.datas.size(); i++) {
                    // Entries are set to false rather than removed, so each row keeps a key.
                    SimpleAddMemberAdapter.checkedMap.put(i, false);
                }
                fragment.selectedCards.clear();
                if (fragment.selectedCardIds != null) {
                    fragment.selectedCardIds.clear();
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
