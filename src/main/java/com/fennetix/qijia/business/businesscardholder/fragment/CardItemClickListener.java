/*
 * Toggles the checkbox of a tapped row on the batch-edit list. It records the new state in the
 * adapter's static checkedMap and in the fragment's names (card ids) and selectedCards lists, then
 * enables or disables the action buttons.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;

class CardItemClickListener implements AdapterView.OnItemClickListener{

    CardItemClickListener(CardInfoBatchEditFragmentNew fragmentNew){
        this.fragment=fragmentNew;
    }
    final CardInfoBatchEditFragmentNew fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without a view holder or checkbox skip the toggle but still refresh the button
        // state below.
        SimpleAddMemberAdapter.SimpleAddMemberViewHolder holder = (SimpleAddMemberAdapter.SimpleAddMemberViewHolder) view.getTag();
        if(holder != null && holder.checkBox != null){
            holder.checkBox.toggle();
            // List positions run two ahead of card indices, so position 2 is card 0; checkedMap is
            // keyed by the card index.
            SimpleAddMemberAdapter.checkedMap.put(position-2, holder.checkBox.isChecked());
            if(holder.checkBox.isChecked()){
                // names holds ids and selectedCards holds the card objects; both are changed
                // together so their contents stay in step.
                fragment.names.add((fragment.cardList.get(position-2).getId()));
                fragment.selectedCards.add(fragment.cardList.get(position - 2));
            }else{
                fragment.names.remove(fragment.cardList.get(position-2).getId());
                fragment.selectedCards.remove(fragment.cardList.get(position-2));
            }
        }
        if (fragment.selectedCards.size() > 0) {
            fragment.setActionsEnabled();
        } else {
            fragment.setActionsDisabled();
        }
    }
}
