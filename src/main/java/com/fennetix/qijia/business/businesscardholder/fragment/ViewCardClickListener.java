/*
 * Opens the user's own card page when the card exists with a non-empty name and the network is up.
 * With no such card it shows the scan dialog instead, and when offline it shows a
 * network-unavailable toast. The analytics event and visit log are recorded only when the page
 * actually opens.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

class ViewCardClickListener implements View.OnClickListener
{
    final CardInfoMainFragment fragment;

    ViewCardClickListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // Passes only when selfCard is non-null and its name is non-empty.
        if ((this.fragment.selfCard != null) &&
                ((null == this.fragment.selfCard) || (!StringUtils.isEmpty(this.fragment.selfCard.getName()))))
        {
            if (NetUtil.isNetworkAvailable(this.fragment.mAct))
            {
                com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "SEE_OTHER_CARD");
                Bundle args = new Bundle();
                // The page receives the card itself, its type and isScanFrom set to 2.
                args.putSerializable("cardinfo", this.fragment.selfCard);
                args.putString("type", this.fragment.selfCard.getType());
                args.putInt("isScanFrom", 2);
                this.fragment
                        .openPage(true, MyCardInfoFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim);
                try
                {
                    // Logged after the page opens, so a log failure cannot stop the navigation.
                    new LogUserBehaviorDao(this.fragment.mAct).logVisit(48);
                }
                catch (DbException e)
                {
                    e.printStackTrace();
                    return;
                }
            }
            else
            {
                this.fragment.showToastCry("网络不可用,请检查网络连接");
            }
        }
        else
        {
            this.fragment.showScanDialog();
        }
    }
}
