/*
 * Click handler that opens the company detail page for the fragment's own card. It uses the lcid
 * of the first entry in selfCard's getEntList(). If that list is null or empty, its first entry is
 * null, or the lcid is empty, it shows a toast saying the card has no linked company.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class OpenCompanyDetailListener implements View.OnClickListener {
    final CardInfoBatchEditFragmentNew fragment;

    OpenCompanyDetailListener(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew) {
        fragment = cardInfoBatchEditFragmentNew;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selfCard.getEntList() != null && fragment.selfCard.getEntList().size() > 0 && fragment.selfCard.getEntList().get(0) != null && !StringUtils.isEmpty(fragment.selfCard.getEntList().get(0).getLcid())) {

            Bundle bundle = CompanyDetailFragment.createDefaultArguments(fragment.selfCard.getEntList().get(0).getLcid(), "", "");
            // The arguments come from createDefaultArguments with two empty strings, and
            // isFromHomeLogo is then set to false before the page opens.
            bundle.putBoolean("isFromHomeLogo", false);
            fragment.openPage(true, CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        } else {

            fragment.showToastCry("名片未关联企业");
        }
    }
}
