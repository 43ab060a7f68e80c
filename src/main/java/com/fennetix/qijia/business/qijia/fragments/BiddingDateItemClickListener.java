/*
 * Opens the bidding detail screen for a tapped row. The row's content, title, publish date, area,
 * project number, purchasing agent and product are handed over through shared preferences, and the
 * intent itself carries no extras.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.BiddingDetailActivity;
import com.fennetix.qijia.utils.SharedPrefsUtil;

class BiddingDateItemClickListener implements AdapterView.OnItemClickListener {
    final BiddingSortedByDateFragment fragment;

    BiddingDateItemClickListener(BiddingSortedByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent detail = new Intent(this.fragment.mAct, BiddingDetailActivity.class);
        // position - 1 skips the list header: position 1 maps to biddings index 0. Each value is
        // written before the activity starts.
        SharedPrefsUtil.putString("publiccontent", this.fragment.biddings.get(position - 1).getFti_content());
        SharedPrefsUtil.putString("publictitle", this.fragment.biddings.get(position - 1).getFti_title());
        SharedPrefsUtil.putString("publishdate", this.fragment.biddings.get(position - 1).getFti_publishdate());
        SharedPrefsUtil.putString("ftiarea", this.fragment.biddings.get(position - 1).getFti_area());
        SharedPrefsUtil.putString("projectnum", this.fragment.biddings.get(position - 1).getFti_projectnum());
        SharedPrefsUtil.putString("puragent", this.fragment.biddings.get(position - 1).getFti_puragent());
        SharedPrefsUtil.putString("agency", this.fragment.biddings.get(position - 1).getFti_product());
        this.fragment.mAct.startActivity(detail);
    }
}
