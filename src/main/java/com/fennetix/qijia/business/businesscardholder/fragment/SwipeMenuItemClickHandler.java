/*
 * Deletes the group whose swipe menu item 0 is clicked. Other indexes do nothing, and the method
 * always returns false.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class SwipeMenuItemClickHandler implements XListView.OnMenuItemClickListener {
	final EditGroupFragment fragment;

	SwipeMenuItemClickHandler(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
        case 0: {//删除
        	// Uses position directly as the groups index, unlike the row-click handler, which
        	// subtracts 2.
        	Group group = fragment.groups.get(position);
        	fragment.deleteGroup(group);
        }
            break;
    } 
		return false;
	}
	
}
