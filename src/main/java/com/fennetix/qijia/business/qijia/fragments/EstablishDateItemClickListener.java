/*
 * Opens BrandStructByGroup for a tapped establishment-date group, passing its AreaInfo, a type
 * label and the fragment's lcid.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.BrandStructByGroup;

class EstablishDateItemClickListener implements AdapterView.OnItemClickListener {
    final BranchStructSortedByEstablishDateFragment fragment;

    EstablishDateItemClickListener(BranchStructSortedByEstablishDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position < 1) {
            return;
        }
        Intent intent = new Intent(fragment.mAct, BrandStructByGroup.class);
        Bundle mBundle = new Bundle();
        // The list position is offset by one because row 0 is a header, so areas index = position
        // - 1. Clicking the header itself is ignored.
        mBundle.putSerializable("areaInfo", fragment.areas.get(position - 1));
        // This type string is the same statisticsMap key that EstablishDateLoadCallback parses to
        // build areas, so it names the grouping these rows came from.
        mBundle.putString("type", "成立时间");
        mBundle.putString("lcid", fragment.lcid);
        intent.putExtras(mBundle);
        fragment.startActivity(intent);
    }
}
