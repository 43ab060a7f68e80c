/*
 * Opens the card detail page for a tapped row in the name list, passing the card and its type.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class NameItemClickListener
    implements AdapterView.OnItemClickListener
{

    final CardInfoNameFragment fragment;

    NameItemClickListener(CardInfoNameFragment cardinfonamefragment)
    {
        fragment = cardinfonamefragment;
        
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // Subtracting 1 skips one leading row, so position 1 opens the adapter's first card. The
        // position must be at least 1.
        CardInfoNew cardinfonew = fragment.adapter.getCards().get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", cardinfonew);
        // The card's own type is forwarded, unlike the search listener, which always sends "2".
        bundle.putString("type", cardinfonew.getType());
        fragment.openPage(true, com.fennetix.qijia.business.businesscardholder.fragment.CardInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
    }
}
