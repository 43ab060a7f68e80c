/*
 * Builds each group row's swipe menu with one delete-group icon item, so 0 is the only menu index
 * a click can report.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class SwipeMenuCreatorImpl implements SwipeMenuCreator {
	final EditGroupFragment fragment;

	SwipeMenuCreatorImpl(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem openItem = new SwipeMenuItem(fragment.mAct);
        openItem.setIcon(R.drawable.list_shanchufenzu);
        // set item width
        openItem.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_card_width_yichufenzu));
        menu.addMenuItem(openItem);
	}
}
