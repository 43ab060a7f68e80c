/*
 * Opens MatchingCompanyFragment for a result with request code 0 on every click. It passes the
 * current card, mode, company name, id and lcid, with jumpFrom 1 so the page can tell this path
 * from the company-link path.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class CompanyMatchClickListener implements View.OnClickListener {
    final NewInfoDetailFragment newInfoDetailFragment;
    final CardCompanyInfo               cardCompanyInfo;

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", this.newInfoDetailFragment.cardInfo);
        // 1 sets this path apart from CompanyLinkClickListener, which sends 0.
        bundle.putInt("jumpFrom", 1);
        bundle.putInt("mode", this.newInfoDetailFragment.mode);
        bundle.putString("companyName", this.cardCompanyInfo.getCompanyName());
        bundle.putString("id", this.cardCompanyInfo.getId());
        // lcid is sent only on this path; the company-link path omits it.
        bundle.putString("lcid", this.cardCompanyInfo.getLcid());
        newInfoDetailFragment.openPageForResult(MatchingCompanyFragment.class.getName(),
                bundle, SuperBaseFragment.Anim.default_anim, 0);
    }

    CompanyMatchClickListener(
            NewInfoDetailFragment newInfoDetailFragment,
            CardCompanyInfo cardCompanyInfo) {
        this.newInfoDetailFragment = newInfoDetailFragment;
        this.cardCompanyInfo = cardCompanyInfo;
    }
}
