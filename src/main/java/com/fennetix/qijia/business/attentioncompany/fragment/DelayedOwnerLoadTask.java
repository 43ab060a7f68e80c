/*
 * Makes the same guide check as DelayedListRefreshTask but reaches the fragment through an
 * AttentionConpanyFragment.AttentionSyncTask. The overlay appears only if, at run time,
 * attentionList is non-empty and the guide-shown setting is 0.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.utils.AppSettings;

/** 同步完成后的延迟任务 */
class DelayedOwnerLoadTask implements Runnable {
    final AttentionConpanyFragment.AttentionSyncTask owner;

    DelayedOwnerLoadTask(AttentionConpanyFragment.AttentionSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.attentionList != null && owner.fragment.attentionList.size() > 0 && AppSettings.getGuideAttentionShown() == 0) {
            owner.fragment.showGuideOverlay();
        }
    }
}
