/*
 * Editor-action listener on the group detail search box. When the search action is pressed, it
 * filters the company list by the trimmed keyword, or shows a warning if the box is empty.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AttentionGroupDetailSearchListener implements TextView.OnEditorActionListener {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDetailSearchListener(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The no-result layout is hidden on every editor action, including actions other than
        // search.
        fragment.searchNoDataLayout.setVisibility(View.GONE);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = fragment.searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                fragment.filterByKeyword(key);
            } else {
                fragment.showToastCry("请输入搜索内容");
            }
        }
        // Returning false leaves the action unconsumed by this listener.
        return false;
    }
}
