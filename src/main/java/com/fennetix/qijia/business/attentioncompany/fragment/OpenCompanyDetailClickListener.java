/*
 * Opens CompanyDetailFragment for the first company in attentionList, passing its lcid and name
 * with isShowHome false. It then marks the guide as shown and removes the overlay, so the delayed
 * guide tasks will not show it again.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

/** 打开公司详情页面点击监听 */
class OpenCompanyDetailClickListener implements android.view.View.OnClickListener {
    final AttentionConpanyFragment fragment;

    OpenCompanyDetailClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Reading index 0 relies on attentionList being non-empty, which the delayed guide tasks
        // check before showing this overlay.
        bundle.putString("lcid", fragment.attentionList.get(0).getLcid());
        bundle.putString("companyName", fragment.attentionList.get(0).getFei_entname());
        bundle.putBoolean("isShowHome", false);
        fragment.openPage(true, CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        AppSettings.setGuideAttentionShown(1);
        fragment.guideContainer.removeAllViews();
        fragment.guideContainer.setVisibility(View.GONE);
    }
}
