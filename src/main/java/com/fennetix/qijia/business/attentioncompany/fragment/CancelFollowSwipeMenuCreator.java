/*
 * Builds the swipe menu for a row with a single item, using the guanzhu_quxiaoguanzhu drawable as
 * its background and the item_attention_width dimension as its width. Being the only item, it sits
 * at index 0, the index the menu click listeners treat as unfollow.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class CancelFollowSwipeMenuCreator implements SwipeMenuCreator {
    final AttentionConpanyFragment fragment;

    CancelFollowSwipeMenuCreator(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create( SwipeMenu menu) {
        SwipeMenuItem guanzhu = new SwipeMenuItem(fragment.mAct);
        guanzhu.setBackground(fragment.mAct.getResources().getDrawable(R.drawable.guanzhu_quxiaoguanzhu));
        guanzhu.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_attention_width));
        menu.addMenuItem(guanzhu);
    }
}
