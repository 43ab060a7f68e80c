/*
 * Follows the company link on a card in NewInfoDetailFragment. If no companyId is known,
 * MatchingCompanyFragment opens for a result with the card, mode, company name and id, jumpFrom 0
 * and request code 0. When an id is present, the company detail opens directly.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class CompanyLinkClickListener implements View.OnClickListener {
    final NewInfoDetailFragment newInfoDetailFragment;
    final String                companyId;
    final CardCompanyInfo       cardCompanyInfo;

    CompanyLinkClickListener(
            NewInfoDetailFragment newInfoDetailFragment,
            String companyId, CardCompanyInfo cardCompanyInfo) {
        this.newInfoDetailFragment = newInfoDetailFragment;
        this.companyId = companyId;
        this.cardCompanyInfo = cardCompanyInfo;
    }

    @Override
    public void onClick(View view) {
        // isEmpty treats null and "" the same, so both lead to matching.
        if (TextUtils.isEmpty(this.companyId)) {

            Bundle bundle = new Bundle();
            // The key is lowercase "cardinfo", so the matching page must read it under that exact
            // spelling.
            bundle.putSerializable("cardinfo", this.newInfoDetailFragment.cardInfo);
            // jumpFrom 0 marks this entry point; the match listener sends 1.
            bundle.putInt("jumpFrom", 0);
            bundle.putInt("mode", this.newInfoDetailFragment.mode);
            bundle.putString("companyName",
                    this.cardCompanyInfo.getCompanyName());
            bundle.putString("id", this.cardCompanyInfo.getId());
            newInfoDetailFragment.openPageForResult(
                    MatchingCompanyFragment.class.getName(), bundle,
                    SuperBaseFragment.Anim.default_anim, 0);
        } else {
            newInfoDetailFragment.openCompanyDetail(this.companyId);
        }
    }
}
