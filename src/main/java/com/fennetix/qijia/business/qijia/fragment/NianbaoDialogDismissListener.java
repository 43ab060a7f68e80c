/*
 * Click listener for the single-button dialog that NianbaoLoadingListener shows on response code
 * 203; it reaches the report page through that listener and pops it off the stack.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

/**
 * 年报页面 调用单个dialog时的监听
 */
class NianbaoDialogDismissListener implements View.OnClickListener {

    final NianbaoLoadingListener parentListener;

    NianbaoDialogDismissListener(NianbaoLoadingListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        parentListener.nianbaoFragment.popToBack();
    }
}
