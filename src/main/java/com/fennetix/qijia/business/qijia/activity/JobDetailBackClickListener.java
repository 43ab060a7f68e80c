/*
 * Closes the job detail screen when the back view is tapped, by finishing the owning activity.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * 招聘详情返回点击监听器
 */
class JobDetailBackClickListener implements View.OnClickListener {


    final JobDetailActivity activity;

    JobDetailBackClickListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
