/*
 * Retries loading the bidding list from the no-data state. With no network it only shows an error
 * toast; otherwise it restores the sort menu, shows the by-date tab and requests its first page.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.fennetix.qijia.utils.NetUtil;

class BiddingFilterClickListener implements View.OnClickListener {
    final BiddingFragment fragment;

    BiddingFilterClickListener(BiddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!NetUtil.isNetworkAvailable(this.fragment.mAct)) {
            this.fragment.showToastCry("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff01");
        } else {
            // The no-data layout is hidden and the sort menu is shown again.
            this.fragment.noDataLayout.setVisibility(View.GONE);
            this.fragment.rightMenuLayout.setVisibility(View.VISIBLE);
            // Loading always restarts from page 1 on the date tab, whichever tab was chosen
            // before.
            this.fragment.switchTab("BiddingSortedByDateFragment");
            this.fragment.dateFragment.loadPage(1);
        }
    }
}
