/*
 * Closes the news list screen when the back view is tapped, by finishing the owning activity.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * 新闻列表返回的点击监听器
 */
class EntNewsListBackClickListener implements View.OnClickListener {

    final EntNewsListActivity activity;

    EntNewsListBackClickListener(EntNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
