/*
 * Opens company matching from the card detail page, passing the card, the company's name, id and
 * lcid, and the detail page's own jumpFrom as mode.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class OpenMatchingCompanyListener implements View.OnClickListener{

    OpenMatchingCompanyListener(CardInfoDetailFragment fragmentNew,CardCompanyInfo company){
        this.fragment=fragmentNew;
        this.company=company;
    }
    final CardInfoDetailFragment fragment;
    final CardCompanyInfo company;
    
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardinfo", fragment.cardInfo);
        // jumpFrom is 1 here, while CompanyClickListener sends 0, and only this listener adds
        // lcid.
        bundle.putInt("jumpFrom", 1);
        bundle.putInt("mode", fragment.jumpFrom);
        bundle.putString("companyName",company.getCompanyName());
        bundle.putString("id",company.getId());
        bundle.putString("lcid",company.getLcid());
        // The page is opened for a result with request code 0, so the answer comes back to the
        // detail fragment.
        fragment.openPageForResult(MatchingCompanyFragment.class.getName(), bundle,SuperBaseFragment.Anim.default_anim,0);
    }

}
