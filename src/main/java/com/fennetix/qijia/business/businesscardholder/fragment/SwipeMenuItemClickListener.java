/*
 * Removes a card from the current group when the swipe menu item at index 0 is clicked.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class SwipeMenuItemClickListener implements XListView.OnMenuItemClickListener {
    final GroupDetailFragment fragment;

    SwipeMenuItemClickListener(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            // position indexes cards directly, without the one-position offset used by row taps;
            // the card's id and fragment.group go to removeMembers.
            case 0:
                // fragment.group 为当前所在的组对象

                fragment.removeMembers(fragment.group, fragment.cards.get(position).getId());
                return false;

            default:
                break;
        }
        // false is returned for every index.
        return false;
    }
}
