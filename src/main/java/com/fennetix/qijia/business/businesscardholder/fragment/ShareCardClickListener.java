/*
 * Shares the user's own card when it exists and has a non-empty name; otherwise a toast asks the
 * user to complete their personal card. The analytics event and visit log are written before the
 * check, so they count attempts rather than shares.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

class ShareCardClickListener implements View.OnClickListener {
    final CardInfoMainFragment fragment;

    ShareCardClickListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView)
    {
        com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_MY_CARD_SHARE");
        try
        {
            new LogUserBehaviorDao(this.fragment.mAct).logVisit(60);
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
        // Passes only when selfCard is non-null and its name is non-empty.
        if ((this.fragment.selfCard != null) &&
                ((null == this.fragment.selfCard) || (!StringUtils.isEmpty(this.fragment.selfCard.getName()))))
        {
            this.fragment.shareCard(this.fragment.selfCard);
        }
        else
        {
            this.fragment.showToastSmile("请完善个人名片信息");
        }
    }
}
