/*
 * When a row in the group list is tapped, switches the card list to that group. It toggles the
 * popup, clears the sort choice and the shared sort mode, stores the chosen group in the fragment,
 * updates the search hint and loads that group's cards. Analytics and the visit log are written
 * once before and once after the switch.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.lidroid.xutils.exception.DbException;

class GroupItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final CardInfoMainFragment fragment;

    GroupItemClickListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // This colour is replaced by white below, so white is what remains.
        fragment.allCardsView.setTextColor(fragment.mAct.getResources().getColor(R.color.card_color));
        fragment.toggleSortPopup();
        CardInfoMainFragment.sortMode = 0;
        fragment.selectedSortIndex = -1;
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_SEE_BY_GROUP");
        try
        {
            new LogUserBehaviorDao(fragment.mAct).logVisit(76);
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
        // position indexes fragment.groups directly, so the adapter's rows must match that list
        // one for one.
        fragment.selectedGroupIndex = position;
        fragment.selectedGroup = fragment.groups.get(position);
        fragment.selectedGroupId = fragment.groups.get(position).getId();
        fragment.allCardsView.setTextColor(fragment.mAct.getResources().getColor(R.color.white));
        // Stored shifted by one because 0 stands for all cards, so the first group is 1.
        fragment.selectedGroupPosition = (position + 1);
        // The hint reads "search in" followed by the group's name.
        fragment.searchHint.setText("在" + fragment.groups.get(position).getName() + "中搜索");
        fragment.loadGroupCards(position);
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "SEE_BY_GROUP");
        try
        {
            new LogUserBehaviorDao(fragment.mAct).logVisit(76);
            return;
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
    }
}
