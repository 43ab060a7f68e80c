/*
 * Hides GroupDetailFragment's side letter bar with hideAnimation when any message arrives,
 * whatever its what value.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Handler;
import android.os.Message;

// 滚动停止后隐藏侧边字母栏
class GroupDetailHandler extends Handler {
    final GroupDetailFragment fragment;

    GroupDetailHandler(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.sideBar.startAnimation(fragment.hideAnimation);
        // Resetting both flags lets the next drag fade the bar in again.
        fragment.listVisible = true;
        fragment.searchVisible = false;
        super.handleMessage(msg);
    }
}
