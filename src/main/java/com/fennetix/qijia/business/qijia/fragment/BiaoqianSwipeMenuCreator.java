/*
 * Builds the swipe menu for BiaoqianAddorEditFragment's list. Each call to create adds a single
 * red delete item with white 18-size text and a width taken from a dimension resource.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class BiaoqianSwipeMenuCreator implements SwipeMenuCreator {

    final BiaoqianAddorEditFragment fragment;

    BiaoqianSwipeMenuCreator(BiaoqianAddorEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item and its width both come from the fragment's mAct, so mAct must already be set
        // when the list first asks for a menu.
        SwipeMenuItem delItem = new SwipeMenuItem(fragment.mAct);
        delItem.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_attention_width_yichu));
        delItem.setTitle("删除");
        delItem.setBackground(new ColorDrawable(Color.rgb(255, 0,
                0)));
        delItem.setTitleSize(18);
        delItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(delItem);
    }

}
