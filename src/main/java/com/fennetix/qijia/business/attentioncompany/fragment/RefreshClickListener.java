/*
 * Calls the fragment's markAllRead on a click unless Utils.isFastClick reports it, so taps that
 * come too close together are dropped.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;

import com.fennetix.qijia.utils.Utils;

/** 刷新按钮防抖点击监听 */
class RefreshClickListener implements android.view.View.OnClickListener {
    final AttentionConpanyFragment fragment;

    RefreshClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isFastClick()) {
            fragment.markAllRead();
        }
    }
}
