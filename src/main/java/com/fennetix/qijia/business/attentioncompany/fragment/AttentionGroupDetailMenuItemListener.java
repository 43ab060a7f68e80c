/*
 * Handles the swipe-menu button on a group member row: index 0 removes that row's company from the
 * group, and other indexes do nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class AttentionGroupDetailMenuItemListener implements
        XListView.OnMenuItemClickListener {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDetailMenuItemListener(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // 移除
                fragment.removeMemberButton.setText("移出成员");
                fragment.setHeadRightFuctionIconVisiable(false);
                // position indexes fragment.companies directly, so it must match the adapter's row
                // order.
                fragment.removeCompaniesFromGroup(fragment.groupId, fragment.companies.get(position).getLcid());
                break;
        }

        return false;
    }
}
