/*
 * On click, opens the search page with the fragment's current card list, a fade animation and
 * request code 200. The all-cards case (selectedGroupPosition 0) and a chosen group both pass the
 * same single argument, so the search covers whatever cards are currently loaded.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class SearchClickListener implements View.OnClickListener {
    final CardInfoMainFragment fragment;

    SearchClickListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView)
    {
        if (fragment.selectedGroupPosition == 0)
        {
            Bundle args = new Bundle();
            args.putSerializable("groupInfoNews", fragment.cards);
            fragment.openPageForResult(CardInfoSearchFragment.class.getName(), args, SuperBaseFragment.Anim.fade, 200);
        }
        else
        {
            Bundle args = new Bundle();
            args.putSerializable("groupInfoNews", fragment.cards);
            fragment.openPageForResult(CardInfoSearchFragment.class.getName(), args, SuperBaseFragment.Anim.fade, 200);
        }
    }
}
