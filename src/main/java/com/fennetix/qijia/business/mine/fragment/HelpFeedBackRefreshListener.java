/*
 * Pull-to-refresh handler for the help list that keeps requesting the next page while pageIndex is
 * below loadState. For example, with loadState 3 and pageIndex 2 it asks for page 3.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HelpFeedBackRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HelpFeedBackFragment fragment;

    HelpFeedBackRefreshListener(HelpFeedBackFragment voiceFragment) {
        this.fragment = voiceFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Load the next page, or finish the refresh when all pages are loaded.
        if (fragment.pageIndex < fragment.loadState) {
            fragment.pageIndex++;
            fragment.loadQuestions(fragment.pageIndex);
        } else {
            fragment.showToastSmile("数据已加载完成");
            // The refresh view is completed 500 ms later by RefreshCompleteRunnable, not inside
            // this callback.
            fragment.listView.postDelayed(new RefreshCompleteRunnable(this), 500);
        }
    }
}
