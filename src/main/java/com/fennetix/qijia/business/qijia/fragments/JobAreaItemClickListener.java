/*
 * Opens JobAreaListActivity for the category a user taps in EmploySortedByJobFragment's list. It
 * passes the chosen AreaInfo under the key areaInfo, taken from the areas list that
 * JobCategoryCallBack fills.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.JobAreaListActivity;

class JobAreaItemClickListener implements AdapterView.OnItemClickListener {
    final EmploySortedByJobFragment fragment;

    JobAreaItemClickListener(EmploySortedByJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.mAct, JobAreaListActivity.class);
        Bundle bundle = new Bundle();
        // position - 1 skips the list header; a tap on the header opens nothing.
        if (position - 1 < 0) {
            return;
        }
        // The activity gets the same areaInfo key that the area tab uses; row 1, the first item,
        // sends areas.get(0).
        bundle.putSerializable("areaInfo", this.fragment.areas.get(position - 1));
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
