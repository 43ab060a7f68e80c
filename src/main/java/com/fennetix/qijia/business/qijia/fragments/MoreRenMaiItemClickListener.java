/*
 * Opens NewInfoDetailFragment for a tapped row of the contact list, passing the card, its type and
 * an isScanFrom flag of 1 in a Bundle.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class MoreRenMaiItemClickListener implements AdapterView.OnItemClickListener {

    final MoreRenMaiFragment fragment;

    MoreRenMaiItemClickListener(MoreRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // List rows are one ahead of allCards indexes because row 0 is not a card. Tapping row 1
        // opens allCards.get(0).
        CardInfoNew c = fragment.allCards.get(position - 1);

        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", c);
        bundle.putString("type", c.getType());
        bundle.putInt("isScanFrom", 1);
        fragment.openPage(true, NewInfoDetailFragment.class.getName(), bundle,
                SuperBaseFragment.Anim.default_anim);
    }
}
