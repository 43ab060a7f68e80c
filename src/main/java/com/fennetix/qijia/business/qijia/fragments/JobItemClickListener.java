/*
 * Opens JobDetailActivity for the job a user taps in EmploySortedByDateFragment's list. It passes
 * the chosen JobInfo under the key jobInfo and starts the activity from the fragment's activity.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.JobDetailActivity;

class JobItemClickListener implements AdapterView.OnItemClickListener {
    final EmploySortedByDateFragment fragment;

    JobItemClickListener(EmploySortedByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.mAct, JobDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jobInfo", this.fragment.jobs.get(position - 1));//由于线性布局带下拉刷新的listview多了一个头，此处（i-1）得到的对象才是对的
        // For example, the first job row sits at position 1 and sends jobs.get(0).
        intent.putExtras(bundle);
        this.fragment.mAct.startActivity(intent);
    }
}
