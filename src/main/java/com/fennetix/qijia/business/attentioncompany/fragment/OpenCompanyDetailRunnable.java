/*
 * Runnable that opens the detail page for the company id captured at construction, passing type
 * "2" in the page arguments. It then resets the stored shareCompanyFromJS preference to an empty
 * string. The company id cannot change after construction, so the page opened is always the one
 * this runnable was created for.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Bundle;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.SharedPrefsUtil;

class OpenCompanyDetailRunnable implements Runnable {
    final AttentionConpanyFragment fragment;
    final String companyId;

    OpenCompanyDetailRunnable(AttentionConpanyFragment fragment, String companyId) {
        this.fragment = fragment;
        this.companyId = companyId;
    }

    @Override
    public void run() {
        Bundle args = CompanyDetailFragment.createTypeArguments(companyId,"2");
        fragment.openPage(true,CompanyDetailFragment.class.getName(),args, SuperBaseFragment.Anim.default_anim);
        //重置分享
        SharedPrefsUtil.putString("shareCompanyFromJS", "");
    }
}
