/*
 * Pops the group company page off the back stack when the header back view is tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * 分组企业列表头部返回事件监听器
 */
class LinkEntBackClickListener implements View.OnClickListener {

    final LinkEntByGroupFragment fragment;

    LinkEntBackClickListener(LinkEntByGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popToBack();
    }
}
