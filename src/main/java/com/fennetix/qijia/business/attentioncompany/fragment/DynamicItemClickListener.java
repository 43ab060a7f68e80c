/*
 * Item click handler for the dynamic list; it ignores the clicked view and position, and each
 * click only calls the fragment's showVisitor.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.AdapterView;

/** 动态列表项点击监听 */
class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionDynamicFragment fragment;

    DynamicItemClickListener(AttentionDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        if (fragment.showVisitor()) return;
    }
}
