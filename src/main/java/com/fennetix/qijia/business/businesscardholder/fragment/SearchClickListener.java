package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens card search over the current card list.
 */
class SearchClickListener implements View.OnClickListener {
    final CardInfoMainFragment fragment;

    SearchClickListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // Both branches pass the same bundle today, so the group position does not change what the
        // search page gets.
        if (fragment.selectedGroupPosition == 0)
        {
            Bundle localBundle2 = new Bundle();
            localBundle2.putSerializable("groupInfoNews", fragment.cards);
            // Request code 200 ties the search result back to the host fragment.
            fragment.openPageForResult(CardInfoSearchFragment.class.getName(), localBundle2, SuperBaseFragment.Anim.fade, 200);
        }
        else
        {
            Bundle localBundle1 = new Bundle();
            localBundle1.putSerializable("groupInfoNews", fragment.cards);
            fragment.openPageForResult(CardInfoSearchFragment.class.getName(), localBundle1, SuperBaseFragment.Anim.fade, 200);
        }
    }
}
