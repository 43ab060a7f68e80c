/*
 * Closes the job list screen when the back view is tapped, by finishing the owning activity.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * 招聘列表返回事件监听器
 */
class JobAreaListBackClickListener implements View.OnClickListener {

    final JobAreaListActivity activity;

    JobAreaListBackClickListener(JobAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
