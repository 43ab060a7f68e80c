/*
 * Retry button for DetailHomeFragment. Without a network it only shows a toast; otherwise it hides
 * the no-data layout and restarts the detail, extra and status loads.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.fennetix.qijia.utils.NetUtil;

class RetryLoadClickListener implements View.OnClickListener {
    final DetailHomeFragment fragment;

    RetryLoadClickListener(DetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!NetUtil.isNetworkAvailable(fragment.mAct)) {
            fragment.showToastCry("网络连接失败");
            return;
        }

        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.loadCompanyDetail();
        fragment.loadCompanyExtra();
        // Passes false here, whereas the add_ren_mai broadcast passes true.
        fragment.loadCompanyStatus(false);
    }
}
