/*
 * Retry handler for EmployFragment. With a network it hides the no-data view, shows the content
 * and the date tab, and loads page 1 of the date list; without one it shows a toast.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.fennetix.qijia.utils.NetUtil;

class EmployNetClickListener implements View.OnClickListener {
    final EmployFragment fragment;

    EmployNetClickListener(EmployFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetUtil.isNetworkAvailable(this.fragment.mAct)) {
            this.fragment.showToastCry("网络连接失败！");
            return;
        }
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.fragment.noDataLayout.setVisibility(View.GONE);
        this.fragment.showTab("EmploySortedByDateFragment");
        this.fragment.dateFragment.loadPage(1);
    }
}
