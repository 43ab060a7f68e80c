/*
 * Builds each group row's swipe menu from one item that has an icon and a width taken from a
 * dimension resource, with no title or background set.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class EditAttentionGroupSwipeMenuCreator implements SwipeMenuCreator {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupSwipeMenuCreator(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.mAct);
        deleteItem.setIcon(R.drawable.list_shanchufenzu);
        deleteItem.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(
                R.dimen.item_card_width_yichufenzu));// 设置宽度
        // This is the only item added, so each group row's menu has exactly one entry.
        menu.addMenuItem(deleteItem);
    }
}
