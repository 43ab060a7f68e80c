/*
 * Opens the company detail page for the first company linked to the fragment's own card. If the
 * card has no linked company with a non-empty lcid, it shows an error toast instead.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class AddRenMaiEntClickListener implements View.OnClickListener {
    final AddRenMaiFragment fragment;

    AddRenMaiEntClickListener(AddRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // All four checks must pass in order: a non-null, non-empty list whose first entry is
        // non-null and has an lcid. Only that first entry is ever used.
        if (fragment.selfCard.getEntList() != null
                && fragment.selfCard.getEntList().size() > 0
                && fragment.selfCard.getEntList().get(0) != null
                && !StringUtils.isEmpty(((CardCompanyInfo) fragment.selfCard.getEntList()
                .get(0)).getLcid())) {
            Bundle bundleData = CompanyDetailFragment
                    .createDefaultArguments(((CardCompanyInfo) fragment.selfCard
                            .getEntList().get(0)).getLcid(), "", "");
            // Adds isFromHomeLogo=false to the default arguments before the page is opened.
            bundleData.putBoolean("isFromHomeLogo", false);

            fragment.openPage(true,
                    CompanyDetailFragment.class.getName(), bundleData,
                    SuperBaseFragment.Anim.default_anim);
        } else {
            fragment.showToastCry("名片未关联企业");
        }
    }
}
