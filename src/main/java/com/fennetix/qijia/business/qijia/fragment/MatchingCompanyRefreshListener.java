/*
 * Drives paging for the company search list using the current text of companyEditText. Pull-down
 * resets pageIndex to 1 and calls searchCompany with false. Pull-up raises pageIndex first and
 * calls it with true, so the search reads the page number already updated.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * 上下拉刷新
 */
class MatchingCompanyRefreshListener implements XListView.XListViewListener {
    final MatchingCompanyFragment matchingCompanyFragment;

    MatchingCompanyRefreshListener(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        matchingCompanyFragment.pageIndex = 1;
        matchingCompanyFragment.searchCompany(
                matchingCompanyFragment.companyEditText.getText().toString(),
                false);
    }

    /**
     * 上推加载
     */
    @Override
    public void onLoadMore() {
        matchingCompanyFragment.pageIndex++;
        matchingCompanyFragment.searchCompany(
                matchingCompanyFragment.companyEditText.getText().toString(),
                true);
    }
}
