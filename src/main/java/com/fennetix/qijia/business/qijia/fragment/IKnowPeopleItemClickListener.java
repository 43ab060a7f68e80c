package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens the detail page of the tapped card.
 */
class IKnowPeopleItemClickListener implements AdapterView.OnItemClickListener {
    final IKnowPeopleFragment owner;

    IKnowPeopleItemClickListener(IKnowPeopleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardInfoNew card = (CardInfoNew) parent.getItemAtPosition(position);
        // A null item at the tapped position opens nothing.
        if (card == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", card);
        // The card's own type is passed along with the card.
        bundle.putString("type", card.getType());
        // openPage is called with true, as the receiver does for the card edit page.
        this.owner.openPage(true, CardInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
    }
}
