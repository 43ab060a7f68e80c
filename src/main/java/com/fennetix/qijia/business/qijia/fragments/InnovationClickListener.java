/*
 * Retry handler for InnovationFragment. Without a network it shows a toast and stops; otherwise it
 * hides the no-data view and reloads through loadInnovation.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.fennetix.qijia.utils.NetUtil;

class InnovationClickListener implements View.OnClickListener {
    final InnovationFragment fragment;

    InnovationClickListener(InnovationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetUtil.isNetworkAvailable(this.fragment.mAct)) {
            this.fragment.showToastCry("网络连接失败");
            return;
        }
        this.fragment.noDataLayout.setVisibility(View.GONE);
        this.fragment.loadInnovation();
    }
}
