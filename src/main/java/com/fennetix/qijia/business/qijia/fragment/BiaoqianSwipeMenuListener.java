/*
 * Handles swipe-menu taps on the fragment's selected-company list. The first menu button removes
 * that row from the fragment's companies list, rewrites the count label, and turns the header's
 * right-hand action on or off by whether any companies remain.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class BiaoqianSwipeMenuListener implements XListView.OnMenuItemClickListener {

    final BiaoqianAddorEditFragment fragment;

    BiaoqianSwipeMenuListener(BiaoqianAddorEditFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onMenuItemClick(int pos, SwipeMenu menu, int index) {
        // Only menu button 0 does anything; any other index falls through and returns false.
        switch (index) {
            case 0:
                // pos indexes companies directly, so it must follow the row order the list shows;
                // an out-of-range pos throws.
                fragment.companies.remove(pos);
                if (fragment.companies != null) {
                    fragment.countTipView.setText("已选择的企业（" + fragment.companies.size() + "）");
                    if (fragment.companies.size() > 0) {
                        fragment.setHeadRightFuctionIconClickListener(true);
                    } else {
                        fragment.setHeadRightFuctionIconClickListener(false);
                    }
                } else {
                    fragment.countTipView.setText("已选择的企业（0）");
                    fragment.setHeadRightFuctionIconClickListener(false);
                }
                // Runs after the enable flag is set. For example, removing the only company shows
                // a count of 0 and disables the action.
                fragment.updateRightIcon();
                break;
        }
        return false;
    };
}
