/*
 * Builds a one-item swipe menu whose item shows the guanzhu_quxiaoguanzhu drawable as an icon
 * rather than a background, with its width taken from item_attention_width. The item sits at index
 * 0, the index the menu click listeners act on.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class FollowSwipeMenuCreator implements SwipeMenuCreator {
    final AttentionConpanyFragment fragment;

    FollowSwipeMenuCreator(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem addToGroupItem = new SwipeMenuItem(fragment.mAct);
        addToGroupItem.setIcon(R.drawable.guanzhu_quxiaoguanzhu);
        addToGroupItem.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_attention_width));
        menu.addMenuItem(addToGroupItem);
    }
}
