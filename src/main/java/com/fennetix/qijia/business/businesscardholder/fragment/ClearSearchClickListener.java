/*
 * On click, resets the card list to the unfiltered all-cards state. It toggles the sort popup,
 * clears the group and sort selection, restores the search hint, reloads the cards with no filter
 * and sets the shared sort mode back to 0, then writes two visit-log entries.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.lidroid.xutils.exception.DbException;

class ClearSearchClickListener implements View.OnClickListener {

    final CardInfoMainFragment fragment;

    ClearSearchClickListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.toggleSortPopup();
        com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_SEARCH_CARD_KEYS");
        // "-1" and the -1 indexes mean no group or sort is chosen, and selectedGroupPosition 0 is
        // the all-cards value that GroupItemClickListener avoids by storing position + 1.
        this.fragment.selectedGroupId = "-1";
        this.fragment.selectedGroupIndex = -1;
        this.fragment.selectedSortIndex = -1;
        this.fragment.allCardsView.setTextColor(this.fragment.mAct.getResources().getColor(R.color.text_inblue_gray));
        // The hint reads "search in all card holders".
        this.fragment.searchHint.setText("在全部名片夹中搜索");
        this.fragment.selectedGroupPosition = 0;
        // This is the same reload call that SearchModeItemListener uses.
        this.fragment.loadCards(1, "");
        // sortMode is static, so it is shared by every CardInfoMainFragment instance.
        CardInfoMainFragment.sortMode = 0;
        try
        {
            new LogUserBehaviorDao(this.fragment.mAct).logVisit(49);
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
        // Each log write has its own try, so a failure in the first does not skip the second.
        try
        {
            new LogUserBehaviorDao(this.fragment.mAct).logVisit(59);
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
    }
}
