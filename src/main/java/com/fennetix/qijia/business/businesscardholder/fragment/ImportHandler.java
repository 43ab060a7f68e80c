/*
 * Hides ImportFromContactsFragment's side bar with fadeOutAnim on any message. It also resets
 * firstLoad to true and firstScroll to false, so the next drag can fade the bar in again.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Handler;
import android.os.Message;

// 快速滚动sidebar
class ImportHandler extends Handler {
    final ImportFromContactsFragment fragment;

    ImportHandler(ImportFromContactsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.sideBar.startAnimation(fragment.fadeOutAnim);
        fragment.firstLoad = true;
        fragment.firstScroll = false;
        super.handleMessage(msg);
    }
}
