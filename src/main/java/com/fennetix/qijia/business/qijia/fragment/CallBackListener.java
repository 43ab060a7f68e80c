package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.CustomLinearlayout;

/**
 * The layout calls back when the user pulls down over the full list while it is at its top; the
 * statistics are then reloaded, keeping the selected tab.
 */
class CallBackListener implements CustomLinearlayout.CallBack {
    final BaseStatisticFragment owner;

    CallBackListener(BaseStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void callBack() {
        // Passes false, so the reload keeps the current tab selected.
        this.owner.loadStatistics(false);
    }
}
