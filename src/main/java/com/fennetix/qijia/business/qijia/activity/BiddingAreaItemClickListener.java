/*
 * Opens BiddingDetailActivity for a tapped row of BiddingAreaListActivity's items. It passes the
 * chosen item through SharedPrefsUtil instead of intent extras, writing seven of its fields under
 * fixed keys that BiddingDetailLoadTask reads back, so those keys must match on both sides.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.utils.SharedPrefsUtil;

/**
 * ListView点击监听
 */
class BiddingAreaItemClickListener implements AdapterView.OnItemClickListener {
    final BiddingAreaListActivity activity;

    BiddingAreaItemClickListener(BiddingAreaListActivity biddingAreaListActivity) {
        this.activity = biddingAreaListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is reduced by one because the list has a header row at position 0; tapping
        // the header would read index -1.
        Intent intent = new Intent(this.activity, BiddingDetailActivity.class);
        SharedPrefsUtil.putString("publiccontent", this.activity.items.get(position - 1).getFti_content());
        SharedPrefsUtil.putString("publictitle", this.activity.items.get(position - 1).getFti_title());
        SharedPrefsUtil.putString("publishdate", this.activity.items.get(position - 1).getFti_publishdate());
        SharedPrefsUtil.putString("ftiarea", this.activity.items.get(position - 1).getFti_area());
        SharedPrefsUtil.putString("projectnum", this.activity.items.get(position - 1).getFti_projectnum());
        SharedPrefsUtil.putString("puragent", this.activity.items.get(position - 1).getFti_puragent());
        // The agency key is filled from fti_product, matching the fti_product-to-agency mapping
        // used when the detail is fetched from the server.
        SharedPrefsUtil.putString("agency", this.activity.items.get(position - 1).getFti_product());
        this.activity.startActivity(intent);
    }
}
