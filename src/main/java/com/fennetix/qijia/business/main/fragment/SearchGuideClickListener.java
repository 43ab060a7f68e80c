/*
 * Guide click handler that closes the guide page, opens CompanySearchFragment with an empty bundle
 * and the present animation, and then records the top guide as shown.
 */
package com.fennetix.qijia.business.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.fragment.CompanySearchFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

class SearchGuideClickListener implements View.OnClickListener {
    final FuctionGuideCustomFrament fragment;

    SearchGuideClickListener(FuctionGuideCustomFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popToBack();
        Bundle bundle = new Bundle();
        // 打开企业搜索
        this.fragment.openPage(true,
                CompanySearchFragment.class.getName(), bundle,
                SuperBaseFragment.Anim.present);
        // Stores the same value 1 as the skip and tag handlers, so taking any of the three paths
        // marks the guide as done.
        AppSettings.setGuideTopShown(1);
    }
}
