/*
 * Handles taps on a contact row's swipe menu. Only index 0, the single unlink item, does anything:
 * it asks for confirmation, and UnbindMatchCallback does the unbinding on confirm. Other indexes
 * are ignored.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class MoreRenMaiMenuItemListener implements XListView.OnMenuItemClickListener {

    final MoreRenMaiFragment fragment;

    MoreRenMaiMenuItemListener(MoreRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The row position is passed unchanged, and UnbindMatchCallback uses it directly
                // as an allCards index, without the one-row shift the item click listener applies.
                fragment.showMutiDialog("是否解除匹配",new UnbindMatchCallback(this,position));
                break;
            default:
                break;
        }
        return false;
    }
}
