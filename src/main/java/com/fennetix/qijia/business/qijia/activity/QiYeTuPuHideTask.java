/*
 * Hides the tip image of the QiYeTuPuActivity reached through the given RelationWebViewClient,
 * setting it to GONE; as a view change it must run on the UI thread.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class QiYeTuPuHideTask implements Runnable {
    final QiYeTuPuActivity.RelationWebViewClient task;

    QiYeTuPuHideTask(QiYeTuPuActivity.RelationWebViewClient task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.tipImage.setVisibility(View.GONE);
    }
}
