/*
 * Runnable that shows the fragment's guide overlay only if, when it runs, attentionList holds at
 * least one company and the guide-shown setting is still 0.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.utils.AppSettings;

/** 列表加载完成后的延迟任务 */
class DelayedListLoadTask implements Runnable {
    final AttentionConpanyFragment fragment;

    DelayedListLoadTask(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
            if (fragment.attentionList != null && fragment.attentionList.size() > 0 && AppSettings.getGuideAttentionShown() == 0) {
                fragment.showGuideOverlay();
            }
    }
}
