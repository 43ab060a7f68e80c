/*
 * Opens the detail page for a card tapped inside the company-grouped list.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class CompanyChildClickListener implements ExpandableListView.OnChildClickListener{
    CompanyChildClickListener(CardInfoCompanyFragment fragmentNew){
        this.fragment=fragmentNew;
    }
    
    final CardInfoCompanyFragment fragment;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // The card is taken from the adapter's child lists by group index, then child index.
        CardInfoNew card=fragment.adapter.getChildren().get(groupPosition).get(childPosition);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", card);
        // jumpFrom 0 and the card's type travel with the card to CardInfoDetailFragment.
        bundle.putInt("jumpFrom", 0);
        bundle.putString("type", card.getType());
        fragment.openPage(true, CardInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        // Returning true marks the click as handled.
        return true;
    }

}
