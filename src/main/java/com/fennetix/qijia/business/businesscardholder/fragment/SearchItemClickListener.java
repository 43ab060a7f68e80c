/*
 * Opens the detail page for a tapped search result, then hides the keyboard and clears the search
 * box.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardSearchBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.KeyboardUtil;

class SearchItemClickListener
    implements AdapterView.OnItemClickListener
{

    final CardInfoSearchFragment fragment;

    SearchItemClickListener(CardInfoSearchFragment cardinfosearchfragment)
    {
        fragment = cardinfosearchfragment;
        
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // Position indexes the results directly, with no leading-row offset.
        CardSearchBean cardsearchbean = fragment.adapter.getResults().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", cardsearchbean.getCardInfoNew());
        // type "2" and jumpFrom "0" are fixed for this entry point, unlike the name list, which
        // forwards the card's own type.
        bundle.putString("type", "2");
        bundle.putString("jumpFrom", "0");
        fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        KeyboardUtil.hideKeyboard(fragment.mAct);
        // The search text is cleared only after the page has been opened.
        fragment.et_card_info.setText("");
    }
}
