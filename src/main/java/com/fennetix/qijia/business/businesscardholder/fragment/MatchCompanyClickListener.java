/*
 * Opens the company-matching page for the card shown in the detail fragment, as a new match with
 * an empty company name, and waits for its result.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class MatchCompanyClickListener implements View.OnClickListener {
    final CardInfoDetailFragment fragment;

    MatchCompanyClickListener(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", fragment.cardInfo);
        // jumpFrom is fixed at 0 here, and the fragment's own jumpFrom travels under the mode key
        // instead.
        bundle.putInt("jumpFrom", 0);
        bundle.putInt("mode", fragment.jumpFrom);
        bundle.putString("companyName", "");
        bundle.putBoolean("isNewMatch", true);
        // Reads the card's id, so the fragment's cardInfo must be set before this click.
        bundle.putString("id", fragment.cardInfo.getId());
        fragment.openPageForResult(MatchingCompanyFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);
    }
}
