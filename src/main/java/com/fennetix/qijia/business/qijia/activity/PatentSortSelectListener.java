/*
 * Reacts to a choice in AllPatentActivity's sort popup: it records an analytics event and a visit
 * log, then for position 0 or 1 sets the filter label and shows the matching fragment by name.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.exception.DbException;

/**
 * item选择
 */
class PatentSortSelectListener implements PopupMenu.ItemSelectListener {
    final AllPatentActivity activity;

    PatentSortSelectListener(AllPatentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        com.umeng.analytics.MobclickAgent.onEvent(this.activity, "B_ADD_CONNect");
        try {
            // A database error while logging the visit is only printed, so the sort switch still
            // happens.
            new LogUserBehaviorDao(this.activity).logVisit(56);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // Positions other than 0 and 1 change nothing beyond the logging above.
        switch (position) {
            case 0:
                this.activity.filterText.setText("按申请日期");
                this.activity.showFragment("BrandBydateFragment");
                break;
            case 1:
                this.activity.filterText.setText("按专利类型");
                this.activity.showFragment("BrandBytypeFragment");
                break;
        }
    }
}
