/*
 * Switches the list to one group when its row is tapped. It marks the fragment as searching,
 * toggles the sort popup and stores the group's id and name. It then loads that group's companies
 * if the network is available, and otherwise shows a toast.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.utils.NetUtil;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionConpanyFragment fragment;

    GroupItemClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.isSearching = true;

        // The card colour set here is replaced by white two lines later, after toggleSortPopup runs.
        fragment.allCardsText.setTextColor(fragment.mAct.getResources().getColor(R.color
                .card_color));
        fragment.toggleSortPopup();
        fragment.allCardsText.setTextColor(fragment.mAct.getResources().getColor(R.color
                .white));
        fragment.allListCountView.setText("关注列表(" + fragment.totalCount + ")");
        // position indexes fragment.groups directly, so the group list view must show that same
        // list in the same order.
        fragment.groupId = fragment.groups.get(position).getId();
        fragment.groupTitle = fragment.groups.get(position).getName();

        // groupId and groupTitle are stored before the network check, so they change even when no
        // load happens.
        if (NetUtil.isNetworkAvailable(fragment.mAct)) {
            fragment.listHintView.setText("在" + fragment.groups.get(position).getName() + "中搜索");
            fragment.loadGroupAttention(fragment.groupTitle, fragment.groupId);
        } else {
            fragment.showToastCry("请检查网络连接");
        }
    }
}
