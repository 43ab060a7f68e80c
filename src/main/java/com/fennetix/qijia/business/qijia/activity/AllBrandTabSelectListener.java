/*
 * Switches AllBrandActivity between two fragments from a popup menu choice, recording an analytics
 * event and a local visit log before each switch.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.exception.DbException;

class AllBrandTabSelectListener implements PopupMenu.ItemSelectListener {
    final AllBrandActivity brandActivity;

    AllBrandTabSelectListener(AllBrandActivity brandActivity) {
        this.brandActivity = brandActivity;
    }

    @Override
    public void onItemSelected(int position) {
        com.umeng.analytics.MobclickAgent.onEvent(brandActivity, "B_ADD_CONNect");
        try {
            // A DbException from the visit log is only printed, so a logging failure never blocks
            // the fragment change below.
            new LogUserBehaviorDao(brandActivity).logVisit(56);
        } catch (DbException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // Only positions 0 and 1 set the right title and show a fragment by its tag. Any other
        // position does nothing after the logging above.
        switch (position) {
            case 0:
                brandActivity.rightTitleView.setText("按有效期");
                brandActivity.showFragment("BrandBydateFragment");
                break;
            case 1:
                brandActivity.rightTitleView.setText("按类别");
                brandActivity.showFragment("BrandBytypeFragment");
                break;
        }
    }

}
