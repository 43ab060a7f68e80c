/*
 * Closes the first-use guide overlay. Setting the guide-shown flag to 1 makes the delayed guide
 * tasks, which require 0, skip the overlay from then on; the overlay's views are then removed and
 * its container hidden.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;

import com.fennetix.qijia.utils.AppSettings;

/** 关闭浮层点击监听 */
class ClosePanelClickListener implements android.view.View.OnClickListener {
    final AttentionConpanyFragment fragment;

    ClosePanelClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setGuideAttentionShown(1);
        fragment.guideContainer.removeAllViews();
        fragment.guideContainer.setVisibility(View.GONE);
    }
}
