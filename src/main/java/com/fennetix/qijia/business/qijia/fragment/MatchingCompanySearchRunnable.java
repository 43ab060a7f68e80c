/*
 * Runnable that searches for the fragment's companyName, calling searchCompany with false, and
 * does nothing when the name is null or empty, since TextUtils.isEmpty covers both cases.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

/**
 * 自动搜索企业
 */
class MatchingCompanySearchRunnable implements Runnable {

    final MatchingCompanyFragment matchingCompanyFragment;

    MatchingCompanySearchRunnable(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(matchingCompanyFragment.companyName)) {
            //搜索公司
            matchingCompanyFragment.searchCompany(matchingCompanyFragment.companyName, false);
        }
    }
}
