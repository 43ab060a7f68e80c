/*
 * Ends the help list's pull-to-refresh by calling onRefreshComplete on the fragment's list view.
 * HelpFeedBackRefreshListener posts it with a 500 ms delay.
 */
package com.fennetix.qijia.business.mine.fragment;

class RefreshCompleteRunnable implements Runnable {
    final HelpFeedBackRefreshListener listener;

    RefreshCompleteRunnable(com.fennetix.qijia.business.mine.fragment.HelpFeedBackRefreshListener helpFeedBackRefreshListener) {
        listener = helpFeedBackRefreshListener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete(); // 还原
    }
}
