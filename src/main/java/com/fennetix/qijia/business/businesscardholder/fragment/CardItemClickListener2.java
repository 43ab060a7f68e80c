/*
 * Opens the detail page for a tapped card in the main fragment's list and expects a result back
 * under request code 200.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class CardItemClickListener2
    implements AdapterView.OnItemClickListener
{

    final CardInfoMainFragment fragment;

    CardItemClickListener2(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
       
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // Subtracts 2 because two rows sit ahead of the cards; taps on those header rows are
        // ignored.
        if (position < 2)
        {
            return;
        }
        // Position 2 maps to card 0, so position 5 opens cards.get(3).
        CardInfoNew cardinfonew = fragment.cards.get(position - 2);   
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", cardinfonew);
        // This entry point always sends isScanFrom as 1.
        bundle.putInt("isScanFrom", 1);
        // The result comes back to the main fragment tagged with request code 200.
        fragment.openPageForResult(NewInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 200);
    }
}
