package com.fennetix.qijia.business.attentioncompany.fragment;

/** 延迟滚动到指定项的任务 */
class DynamicRefreshTask implements Runnable {
    final AttentionDynamicFragment fragment;

    DynamicRefreshTask(AttentionDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This is run by posting it, so the load starts after the views have been laid out.
        fragment.loadList(true);
    }
}
