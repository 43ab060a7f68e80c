/*
 * Reacts to the bidding sort popup. It records an analytics event and a local visit log entry,
 * then sets the header label and shows the by-date fragment for position 0 or the by-area fragment
 * for position 1.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.exception.DbException;

class BiddingSortListener implements PopupMenu.ItemSelectListener {
    final BiddingFragment fragment;

    BiddingSortListener(BiddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int pos) {
        com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_ADD_CONNect");
        try {
            // A failed visit log write is printed and ignored. Positions other than 0 and 1 change
            // nothing here but still record the event.
            new LogUserBehaviorDao(this.fragment.mAct).logVisit(56);
        } catch (DbException e) {
            e.printStackTrace();
        }
        switch(pos) {
            case 0:
                this.fragment.rightFunctionText.setText("\u6309\u53d1\u5e03\u65f6\u95f4");
                this.fragment.switchTab("BiddingSortedByDateFragment");
                break;
            case 1:
                this.fragment.rightFunctionText.setText("\u6309\u6807\u8baf\u5730\u533a");
                this.fragment.switchTab("BiddingSortedByAreaFragment");
        }
    }
}
