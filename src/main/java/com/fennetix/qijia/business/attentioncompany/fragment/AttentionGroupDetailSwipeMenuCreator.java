/*
 * Builds the swipe menu for each group member row from one "移出" item. The item's width comes from
 * a dimension resource, and its title is white at size 18.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class AttentionGroupDetailSwipeMenuCreator implements SwipeMenuCreator {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDetailSwipeMenuCreator(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem yichu = new SwipeMenuItem(fragment.mAct);
        yichu.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_attention_width_yichu));// 设置宽度
        yichu.setTitle("移出");
        // Color.rgb(0xFF, 0x00, 0x00) is opaque pure red.
        yichu.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00, 0x00)));
        yichu.setTitleSize(18);// 大小
        yichu.setTitleColor(Color.WHITE);// 标题颜色
        // This is the only item added, so each member row's menu has exactly one entry.
        menu.addMenuItem(yichu);// 添加到菜单中
    }
}
