/*
 * Retry click for StructureFragment. Without a network it only shows a cry toast; otherwise it
 * hides noDataLayout and calls loadStructureData again.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.fennetix.qijia.utils.NetUtil;

class RetryLoadClickListener2 implements View.OnClickListener {
    final StructureFragment fragment;

    RetryLoadClickListener2(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetUtil.isNetworkAvailable(fragment.mAct)) {
            fragment.showToastCry("网络连接失败");
        } else {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.loadStructureData();
        }
    }
}
