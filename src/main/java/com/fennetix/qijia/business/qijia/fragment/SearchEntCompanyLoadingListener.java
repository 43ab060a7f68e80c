/*
 * Receives the company-search HTTP result for one page and updates SearchEntFragment. A progress
 * dialog shows before the request runs. On completion the listener merges the returned companies
 * into companyList and records totalPages. It then manages the list footers and the pull-to-load
 * state, and switches between the result list and the no-data layout. Because pageIndex is fixed
 * at construction, each request needs its own listener.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanySearchResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class SearchEntCompanyLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final SearchEntFragment fragment;
    /**
     * Page number of the request this listener answers; it is compared with totalPages and with
     * the fixed limit of 4 below.
     */
    final int pageIndex;

    SearchEntCompanyLoadingListener(SearchEntFragment owner, int page) {
        fragment = owner;
        pageIndex = page;
    }


    @Override
    public void onComplete(Object data, String resultString) {
        // The cast expects the task to have parsed a CompanySearchResponse; any other type throws
        // ClassCastException.
        onSearchResponse((CompanySearchResponse) data, resultString);
    }


    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在搜索公司信息...");
    }


    public void onSearchResponse(CompanySearchResponse response, String resultString) {
        // Puts the view into the showing-results state first; each failure branch below hides the
        // list again.
        fragment.dismissProgressDialog();
        fragment.resultList.setVisibility(View.VISIBLE);
        fragment.resultList.setPullLoadEnable(true);
        fragment.noDataLayout.setVisibility(View.GONE);
        if (response != null) {
            if (response.getRespCode() == 0) {
                CompanySearchResponse.CompanySearchResponseBody data = response.getData();
                if (data == null) {
                    fragment.resultList.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ArrayList<SimpleCompnayInfo> companies = data.getList();
                if (data != null && companies != null) {
                    // A refresh replaces the old results; otherwise this page is appended to them.
                    if (fragment.isRefreshing) {
                        fragment.companyList.clear();
                    }
                    if (companies.size() > 0) {
                        fragment.companyList.addAll(companies);
                    }
                }

                long total = data.getTotal();
                fragment.totalPages = data.getTotalPages();
                String date = data.getDate();

                // From page 5 on, the no-more footer is added and loading further pages is turned
                // off. For example, pageIndex 5 adds the footer and disables pull-to-load.
                if (pageIndex > 4) {
                    fragment.rootView = LayoutInflater.from(fragment.mAct).inflate(R.layout.footer_no_more_mes, null);
                    fragment.resultList.addFooterView(fragment.rootView, null, false);
                    fragment.resultList.setPullLoadEnable(false);
                }

                // On the last page pull-to-load stops. The finish footer appears only when there
                // are 2 to 4 total pages: a single page needs none, and 5 or more get the no-more
                // footer above.
                if (pageIndex == fragment.totalPages) {
                    fragment.resultList.setPullLoadEnable(false);
                    if (fragment.totalPages > 1 && fragment.totalPages < 5) {
                        View footerView = LayoutInflater.from(fragment.mAct).inflate(R.layout.footer_mes_finish, null);
                        fragment.resultList.addFooterView(footerView, null, false);
                        fragment.resultList.setPullLoadEnable(false);
                    }
                }

                // Zero total pages means no matches, so the empty layout replaces the list, while
                // updateResultList still runs.
                if (fragment.totalPages == 0) {
                    fragment.resultList.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }

                fragment.updateResultList(total, date);

            } else {
                fragment.resultList.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.showToastCry("您访问次数太多了\n   请明天再来");
            }
        } else {
            fragment.resultList.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }


    }

    

}
