/*
 * Toggles select-all on the batch-edit list. It keeps the adapter's checkedMap, the fragment's
 * selectedCards and names, the button label and the action buttons in step, using the fragment's
 * allSelected flag.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;

class SelectAllClickListener implements View.OnClickListener{
    SelectAllClickListener(CardInfoBatchEditFragmentNew fragmentNew){
        this.fragment=fragmentNew;
    }
    final CardInfoBatchEditFragmentNew fragment;
    
    @Override
    public void onClick(View view) {
        // A null or empty card list has nothing to select.
        if(fragment.cardList == null || fragment.cardList.size() == 0){
            fragment.showToastCry("没有可选名片");
        }else{
            // allSelected only flips here; row taps in CardItemClickListener never change it.
            if (!fragment.allSelected) {
                fragment.rightNavView.setText("取消全选");
                fragment.setActionsEnabled();
                fragment.allSelected = true;
                // Both lists are cleared before the loop, so cards picked earlier are not added
                // twice.
                fragment.selectedCards.clear();
                fragment.names.clear();
                for (int i = 0; i < fragment.cardList.size(); i++) {
                    // checkedMap is keyed by card index 0..n-1, the same keys
                    // CardItemClickListener writes with position-2.
                    SimpleAddMemberAdapter.checkedMap.put(i, true);
                    // Selecting all rebuilds the lists from every card, so each card appears once.
                    fragment.selectedCards.add(fragment.cardList.get(i));
                    fragment.names.add(fragment.cardList.get(i).getId());
                }
            } else {
                fragment.rightNavView.setText("全选");
                fragment.setActionsDisabled();
                fragment.allSelected = false;
                for (int i = 0; i < fragment.cardList.size(); i++) {
                    // Each index is set to false rather than removed, so the adapter reads an
                    // explicit unchecked state.
                    SimpleAddMemberAdapter.checkedMap.put(i, false);
                }
                fragment.selectedCards.clear();
                if (fragment.names != null) {
                    fragment.names.clear();
                }
            }
            // The adapter is notified so the visible checkboxes are redrawn from checkedMap.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
