/*
 * Starts a fresh company search from page 1 when the keyboard action fires on the company field;
 * an empty field only shows a toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 搜索公司
 */
class MatchingCompanySearchActionListener implements TextView.OnEditorActionListener {

    final MatchingCompanyFragment matchingCompanyFragment;

    MatchingCompanySearchActionListener(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        String key = matchingCompanyFragment.companyEditText.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            //搜索企业
            matchingCompanyFragment.pageIndex = 1;
            matchingCompanyFragment.searchCompany(key, false);
        } else {
            matchingCompanyFragment.showToastCry("不允许为空...");
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }
}
