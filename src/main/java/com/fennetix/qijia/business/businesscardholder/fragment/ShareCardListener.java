/*
 * Click handler for sharing the user's own card. It records an analytics event and a visit entry
 * (code 60) in LogUserBehaviorDao. It then shares selfCard only when that card exists and has a
 * non-empty name; otherwise it asks the user to complete their card first.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

class ShareCardListener implements View.OnClickListener {
    final CardInfoBatchEditFragmentNew fragment;

    ShareCardListener(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew) {
        fragment = cardInfoBatchEditFragmentNew;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_MY_CARD_SHARE");
        try {
            // A DbException from the visit log is printed and swallowed, so the share still goes
            // ahead.
            new LogUserBehaviorDao(fragment.mAct).logVisit(60);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (fragment.selfCard != null && !StringUtils.isEmpty(fragment.selfCard.getName())) {
            fragment.shareCard(fragment.selfCard);
        } else {
            fragment.showToast("请完善个人名片信息");
        }
    }
}
