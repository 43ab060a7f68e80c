/*
 * Handles a choice in EmployFragment's sort popup. It logs an analytics event and a visit record,
 * then sets the right-hand label and shows the matching tab for index 0 (date), 1 (work area) or 2
 * (job); other indexes only log.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.exception.DbException;

class EmploySortSelectListener implements PopupMenu.ItemSelectListener {
    final EmployFragment fragment;

    EmploySortSelectListener(EmployFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_ADD_CONNect");
        // A database failure while logging is printed and does not stop the tab switch.
        try {
            new LogUserBehaviorDao(fragment.mAct).logVisit(56);
        } catch (DbException e) {
            e.printStackTrace();
        }
        switch (index) {
            case 0:
                this.fragment.rightFunctionText.setText("按时间");
                this.fragment.showTab("EmploySortedByDateFragment");
                break;
            case 1:
                this.fragment.rightFunctionText.setText("按工作地点");
                this.fragment.showTab("EmploySortedByAreaFragment");
                break;
            case 2:
                this.fragment.rightFunctionText.setText("按职位");
                this.fragment.showTab("EmploySortedByJobFragment");
                break;
            default:
        }
    }
}
