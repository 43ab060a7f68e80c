/*
 * Opens the job detail screen for a tapped row, passing that row's whole JobInfo as a serializable
 * extra under "jobInfo".
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 招聘列表项点击监听器
 */
class JobAreaListItemClickListener implements AdapterView.OnItemClickListener {

    final JobAreaListActivity activity;

    JobAreaListItemClickListener(JobAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, JobDetailActivity.class);
        Bundle bundle = new Bundle();
        // Position 1 maps to jobs[0], since positions run one ahead of the list index.
        bundle.putSerializable("jobInfo", activity.jobs.get(position - 1));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
