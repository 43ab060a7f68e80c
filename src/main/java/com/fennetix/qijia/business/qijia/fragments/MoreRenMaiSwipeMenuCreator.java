/*
 * Builds the swipe menu for each contact row with one icon item, 88 dp wide converted to pixels.
 * As the only item, it has index 0, which MoreRenMaiMenuItemListener treats as unbinding.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class MoreRenMaiSwipeMenuCreator implements SwipeMenuCreator {

    final MoreRenMaiFragment fragment;

    MoreRenMaiSwipeMenuCreator(MoreRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem unlinkItem = new SwipeMenuItem(fragment.mAct);
        // dip2px scales the 88 dp width by screen density, so the item has the same physical size
        // on each device.
        unlinkItem.setWidth(DensityUtil.dip2px(fragment.mAct,
                88.0F));
        unlinkItem.setIcon(R.drawable.jiechuguanlian_android);
        menu.addMenuItem(unlinkItem);
    }
}
