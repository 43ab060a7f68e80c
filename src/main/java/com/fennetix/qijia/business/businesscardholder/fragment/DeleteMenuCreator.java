/*
 * Builds the swipe menu for each row of the group's card list: a single item with a width taken
 * from dimension resources and a red removal icon.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {

    final GroupDetailFragment fragment;

    DeleteMenuCreator(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem wechat = new SwipeMenuItem(fragment.mAct);
        wechat.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_card_width_yichu));// 设置宽度

        wechat.setIcon(R.drawable.list_yichu_hong);
        // As the only item it has index 0, the index SwipeMenuItemClickListener acts on.
        menu.addMenuItem(wechat);

    }
}
