/*
 * Reacts to a choice in the sort popup menu. It records an analytics event and a local visit log
 * entry, then sets the header label and shows the child fragment tagged for the chosen position
 * (0, 1 or 2).
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.exception.DbException;

class AllLinkEntSortListener implements PopupMenu.ItemSelectListener {
    final AllLinkEntFragment fragment;

    AllLinkEntSortListener(AllLinkEntFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int pos) {
        com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_ADD_CONNect");
        try {
            // A database failure here is only printed, so the tab still switches even when the
            // visit log cannot be written.
            new LogUserBehaviorDao(this.fragment.mAct).logVisit(56);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Positions outside 0 to 2 fall through the switch and leave the label and tab as they
        // were, though the event and log entry are already recorded.
        switch(pos) {
            case 0:
                this.fragment.rightFunctionText.setText("\u6309\u65f6\u95f4");
                this.fragment.switchTab("EmploySortedByDateFragment");
                break;
            case 1:
                this.fragment.rightFunctionText.setText("\u6309\u884c\u4e1a");
                this.fragment.switchTab("EmploySortedByJobFragment");
                break;
            case 2:
                this.fragment.rightFunctionText.setText("\u6309\u5730\u533a");
                this.fragment.switchTab("EmploySortedByAreaFragment");
        }
    }
}
