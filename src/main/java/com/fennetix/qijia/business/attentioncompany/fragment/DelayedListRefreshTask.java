/*
 * Posted 500 ms after AttentionListLoadListener binds the cached list, this reaches the fragment
 * through that listener. It shows the guide overlay only if the list is non-empty and the
 * guide-shown setting is still 0.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.utils.AppSettings;

/** 列表加载后延迟显示引导层的任务 */
class DelayedListRefreshTask implements Runnable {
    final AttentionListLoadListener owner;

    DelayedListRefreshTask(AttentionListLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.attentionList != null && owner.fragment.attentionList.size() > 0 && AppSettings.getGuideAttentionShown() == 0) {
            owner.fragment.showGuideOverlay();
        }
    }
}
