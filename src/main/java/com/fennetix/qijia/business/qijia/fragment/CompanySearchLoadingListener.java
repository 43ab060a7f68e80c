/*
 * Applies one page of company search results to MatchingCompanyFragment's companies list. The
 * append flag is fixed when the listener is built: true adds the page to the list, and false
 * replaces the list. A successful page turns pull-up loading on only while fewer companies are
 * held than the server's total, then asks the fragment to redraw. A failure steps pageIndex back
 * by one, never below 1.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CompanySearchResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 搜索公司请求完成后的回调
 */
class CompanySearchLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final MatchingCompanyFragment matchingCompanyFragment;

    final boolean append;

    CompanySearchLoadingListener(MatchingCompanyFragment matchingCompanyFragment,
                                 boolean append) {
        this.matchingCompanyFragment = matchingCompanyFragment;
        this.append = append;
    }

    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((CompanySearchResponse) response, responseStr);
    }

    @Override
    public void onPreExecute() {
        matchingCompanyFragment.showProgressDialog("加载中...");
    }

    public void handleResponse(CompanySearchResponse response, String responseStr) {
        matchingCompanyFragment.dismissProgressDialog();
        // Both pull indicators are stopped because the same callback serves pull-down and pull-up.
        matchingCompanyFragment.companyListView.stopLoadMore();
        matchingCompanyFragment.companyListView.stopRefresh();
        if (response != null) {
            if (response.getRespCode() == 0) {
                if (append) {
                    //加载更多

                    if (response.getData() != null && response.getData().getList() != null) {
                        matchingCompanyFragment.companies.addAll(response.getData().getList());
                    }
                } else {
                    //加载
                    matchingCompanyFragment.companies.clear();
                    if (response.getData() != null && response.getData().getList() != null) {
                        // The list becomes the response's own list object, so later appended pages
                        // are added into that object.
                        matchingCompanyFragment.companies = response.getData().getList();
                    }
                }
                // Example: 20 companies held against a total of 45 keeps pull-up on. 45 of 45
                // turns it off, and so does a response with no data.
                if (response.getData() != null && matchingCompanyFragment.companies.size() <
                        response.getData().getTotal()) {
                    matchingCompanyFragment.companyListView.setPullLoadEnable(true);
                } else {
                    matchingCompanyFragment.companyListView.setPullLoadEnable(false);
                }

                matchingCompanyFragment.refreshList();
            } else {
                // Example: a failed pull-up for page 3 sets pageIndex back to 2, so the next
                // pull-up asks for page 3 again; a failed first page stays at 1.
                matchingCompanyFragment.pageIndex = Math.max(1, matchingCompanyFragment.pageIndex - 1);
                matchingCompanyFragment.showMessage(response.getRespDesc());
            }
        } else {
            matchingCompanyFragment.pageIndex = Math.max(1, matchingCompanyFragment.pageIndex - 1);
            matchingCompanyFragment.showMessage("搜索公司信息失败,请重试...");
        }
    }
}
