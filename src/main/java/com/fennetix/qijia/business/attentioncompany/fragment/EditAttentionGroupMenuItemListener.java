/*
 * Swipe-menu handler on the group list: index 0 asks for confirmation before deleting that row's
 * group, and other indexes do nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class EditAttentionGroupMenuItemListener implements XListView.OnMenuItemClickListener {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupMenuItemListener(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // 移除
                Group group = fragment.groups.get(position);
                // Nothing is deleted here; confirmDeleteGroup takes over.
                fragment.confirmDeleteGroup(group);
                break;
        }

        return false;
    }
}
