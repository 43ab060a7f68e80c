/*
 * Reacts to a tap on a company shown on the card detail page. It either starts company matching or
 * opens the company's detail, depending on whether a keyword was supplied.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class CompanyClickListener implements View.OnClickListener{

    CompanyClickListener(CardInfoDetailFragment fragmentNew, String string, CardCompanyInfo companyInfo, String lcid){
        fragment=fragmentNew;
        keyword=string;
        company=companyInfo;
        this.lcid=lcid;
    }
    
    final CardInfoDetailFragment fragment;
    final String keyword;
    final String lcid;
    final CardCompanyInfo company;

    @Override
    public void onClick(View v) {
        // A null or empty keyword opens MatchingCompanyFragment for a result with request code 0.
        // Otherwise openCompanyDetail gets the lcid and the keyword.
        if (TextUtils.isEmpty(keyword)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardinfo", fragment.cardInfo);
            bundle.putInt("jumpFrom", 0);
            // mode passes on the detail fragment's own jumpFrom, while jumpFrom here is fixed at
            // 0; OpenMatchingCompanyListener sends 1 and adds lcid.
            bundle.putInt("mode", fragment.jumpFrom);
            bundle.putString("companyName", company.getCompanyName());
            bundle.putString("id", company.getId());
            fragment.openPageForResult(MatchingCompanyFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);

        } else {
            fragment.openCompanyDetail(lcid, keyword);
        }
    }
}
