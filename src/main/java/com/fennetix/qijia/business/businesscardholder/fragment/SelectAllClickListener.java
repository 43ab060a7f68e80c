package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;

/**
 * Toggles selection of every card in the list between all and none.
 */
class SelectAllClickListener implements View.OnClickListener{
    SelectAllClickListener(CardInfoBatchEditFragmentNew fragmentNew){
        this.fragment=fragmentNew;
    }
    final CardInfoBatchEditFragmentNew fragment;
    
    @Override
    public void onClick(View view) {
        // A null card list skips this branch and falls into the toggle below.
        if(fragment.cards != null && fragment.cards.size() == 0){
            fragment.showToastCry("没有可选名片");
        }else{
            if (!fragment.allSelected) {
                fragment.selectAllButton.setText("取消全选");
                fragment.enableBatchActions();
                fragment.allSelected = true;
                for (int i = 0; i < fragment.cards.size(); i++) {
                    // checkedMap is keyed by card index, not by list row position.
                    SimpleAddMemberAdapter.checkedMap.put(i, true);
                    // Selecting all appends every card, so cards already picked one by one end up
                    // in the lists twice.
                    fragment.selectedCards.add(fragment.cards.get(i));
                    fragment.selectedIds.add(fragment.cards.get(i).getId());
                }
            } else {
                fragment.selectAllButton.setText("全选");
                fragment.disableBatchActions();
                fragment.allSelected = false;
                for (int i = 0; i < fragment.cards.size(); i++) {
                    SimpleAddMemberAdapter.checkedMap.put(i, false);
                }
                fragment.selectedCards.clear();
                if (fragment.selectedIds != null) {
                    fragment.selectedIds.clear();
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
