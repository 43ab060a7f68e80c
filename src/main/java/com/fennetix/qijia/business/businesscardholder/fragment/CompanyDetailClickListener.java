/*
 * Opens the company detail page for the first company linked to the user's own card, but only when
 * the network is up and that company has a non-empty lcid. Otherwise a toast says either that the
 * card has no linked company or that the network is unavailable.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.StringUtils;

class CompanyDetailClickListener implements View.OnClickListener {
    final CardInfoMainFragment fragment;

    CompanyDetailClickListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (NetUtil.isNetworkAvailable(fragment.mAct))
        {
            // selfCard must be non-null here; the checks cover a null or empty company list, a
            // null first entry and an empty lcid, and only the first entry is examined.
            if ((fragment.selfCard.getEntList() != null) && (fragment.selfCard.getEntList().size() > 0) && (fragment.selfCard.getEntList().get(0) != null) && (!StringUtils.isEmpty(fragment.selfCard.getEntList().get(0).getLcid())))
            {
                // The bundle is built from that lcid together with the type "2".
                Bundle args = CompanyDetailFragment.createTypeArguments(fragment.selfCard.getEntList().get(0).getLcid(), "2");
                fragment.openPage(true, CompanyDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim);
            }
            else
            {
                fragment.showToastCry("名片未关联企业");
            }
        }
        else
        {
            fragment.showToastCry("网络不可用,请检查网络连接");
        }
    }
}
