/*
 * Runs the keyboard search action for the attention list. The trimmed search text goes to
 * filterCompanies together with the fragment's isSearching flag, and blank text only shows a
 * toast.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** 搜索编辑器动作监听 */
class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final AttentionConpanyFragment fragment;

    SearchEditorActionListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The no-network view is hidden on every editor action, not only on search.
        fragment.noNetworkLayout.setVisibility(View.GONE);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = fragment.searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                fragment.filterCompanies(key, fragment.isSearching);
            } else {
                fragment.showToastCry("请输入搜索内容");
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
