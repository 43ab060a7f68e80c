/*
 * Delayed task posted after a successful feedback submission; when run, it leaves the feedback
 * page through the listener's fragment reference.
 */
package com.fennetix.qijia.business.setting.fragment;

//延迟1秒在关闭页面，好让看见吐丝轻轻飘过喃~~~
class FeedBackPopRunnable implements Runnable {
    final FeedBackLoadingListener loadingListener;

    FeedBackPopRunnable(FeedBackLoadingListener feedBackLoadingListener) {
        this.loadingListener = feedBackLoadingListener;
    }

    public void run() {
        loadingListener.feedBackFragment.popToBack();
    }
}
