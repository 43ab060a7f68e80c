/*
 * Opens the batch edit page for the main fragment's cards, passing the card list, the selected
 * group if there is one, and the user's own card in a Bundle. An empty list shows a toast instead.
 * With no network, a different toast is shown and nothing opens. The visit is logged with code 55
 * whether or not the page opened, except when a fast repeat tap returns early.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;

class BatchEditClickListener
    implements View.OnClickListener
{

    final CardInfoMainFragment fragment;

    BatchEditClickListener(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
       
    }

    public void onClick(View view)
    {
        // A null list skips this toast and goes on to the else branch; only a non-null empty list
        // is rejected here.
        if (fragment.cards != null && fragment.cards.size() == 0) {
        	fragment.showToastSmile("\u6CA1\u6709\u53EF\u64CD\u4F5C\u7684\u540D\u7247");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("datas", fragment.cards);
            // A result of -1 leaves currentGroup out of the bundle.
            if (fragment.findSelectedGroupIndex() != -1) {
                bundle.putSerializable("currentGroup", (Serializable)fragment.groups.get(fragment.findSelectedGroupIndex()));
            }
            bundle.putSerializable("selfCard", fragment.selfCard);
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_NEW_USER_GUIDE");
            if (NetUtil.isNetworkAvailable(fragment.mAct)) {
                // A fast repeat tap returns here, before the page opens and before the visit is
                // logged.
                if (Utils.isFastClick())
                    return;
                ((CardInfoBatchEditFragmentNew)fragment.openPage(false, com.fennetix.qijia.business.businesscardholder.fragment.CardInfoBatchEditFragmentNew.class.getName(), bundle, SuperBaseFragment.Anim.default_anim)).setStackCallback(fragment);
            } else {
            	fragment.showToastCry("\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5");
            }
            // A database failure is only printed; the click has already been handled by this
            // point.
            try {
                (new LogUserBehaviorDao(fragment.mAct)).logVisit(55);
            } catch (DbException dbexception) {
                dbexception.printStackTrace();
            }
        }
    }
}
