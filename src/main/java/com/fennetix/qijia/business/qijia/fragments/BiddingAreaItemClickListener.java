/*
 * Opens the area list screen for a tapped row of the bidding-by-area list, passing the matching
 * AreaInfo as a serializable extra.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.BiddingAreaListActivity;

class BiddingAreaItemClickListener implements AdapterView.OnItemClickListener {
    final BiddingSortedByAreaFragment fragment;

    BiddingAreaItemClickListener(BiddingSortedByAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent intent = new Intent(this.fragment.mAct, BiddingAreaListActivity.class);
        Bundle extras = new Bundle();
        // The row position is one ahead of areaList because of the list header: position 1 reads
        // areaList index 0.
        extras.putSerializable("areaInfo", this.fragment.areaList.get(position - 1));
        intent.putExtras(extras);
        this.fragment.startActivity(intent);
    }
}
