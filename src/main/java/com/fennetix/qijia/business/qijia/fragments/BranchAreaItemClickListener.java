/*
 * Opens the group list screen for a tapped area row of a branch structure, passing the area, a
 * fixed type label and the company lcid as extras.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.BrandStructByGroup;

class BranchAreaItemClickListener implements AdapterView.OnItemClickListener {
    final BranchStructSortedByArea fragment;

    BranchAreaItemClickListener(BranchStructSortedByArea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (position < 1) {
            return;
        }
        Intent intent = new Intent(this.fragment.mAct, BrandStructByGroup.class);
        Bundle extras = new Bundle();
        // The position is shifted by one for the list header; a tap on the header is ignored.
        extras.putSerializable("areaInfo", this.fragment.areaList.get(position - 1));
        extras.putString("type", "\u6240\u5728\u5730\u533a");
        // lcid is read from the fragment each time a row is tapped, not kept by this listener.
        extras.putString("lcid", this.fragment.lcid);
        intent.putExtras(extras);
        this.fragment.startActivity(intent);
    }
}
