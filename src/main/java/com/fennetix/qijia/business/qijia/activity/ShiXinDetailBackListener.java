/*
 * Click listener that finishes ShiXinPersonDetailActivity whenever the view it is attached to is
 * tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class ShiXinDetailBackListener implements View.OnClickListener {
    final ShiXinPersonDetailActivity shiXinActivity;

    ShiXinDetailBackListener(ShiXinPersonDetailActivity shiXinActivity) {
        this.shiXinActivity = shiXinActivity;
    }

    @Override
    public void onClick(View v) {
        shiXinActivity.finish();
    }
}
