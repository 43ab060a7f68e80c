/*
 * Handles the callbacks of one company search request from SearchByArtificialPerson. onPreExecute
 * shows a progress dialog, and onComplete casts the result to CompanySearchResponse and hands it
 * to handleResponse. The keyword and page index are fixed for each listener, so each page needs
 * its own instance. handleResponse appends rows to the shared resultList, records pageCount and
 * adds end-of-list footers. It then either refreshes the adapter or swaps the list for the empty
 * image.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanySearchResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 搜索公司 监听类
 */
class CompanySearchListener implements HttpRequestAsyncTask.OnLoadingListener{

    final SearchByArtificialPerson person;
    final String keyword;
    /**
     * Page this request asked for; it is compared with pageCount to choose footers and whether
     * pull-to-load stays on.
     */
    final int pageIndex;
    
    CompanySearchListener(SearchByArtificialPerson person,String keyword,int pageIndex){
    	this.person = person;
    	this.keyword = keyword;
    	this.pageIndex = pageIndex;
    }
    
    @Override
    public void onPreExecute() {
        person.showProgressDialog("正在搜索公司信息...");
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((CompanySearchResponse) result, resultString);
    }

    /**
     * 处理搜索结果
     */
    public void handleResponse(CompanySearchResponse response, String resultString) {

        // The dialog is dismissed, the footer's loading ended and searchCompanies run before the
        // response is checked.
        person.dismissProgressDialog();
        person.resultListView.stopLoadMore();
        person.searchCompanies(keyword);
        if (response != null) {
            if(response.getRespCode() == 0){
                if (response.getData() != null && response.getData().getList() != null) {
                    // Rows are appended, so pages build up in resultList, and nothing here clears
                    // earlier results.
                    person.resultList.addAll(response.getData().getList());
                }
                if (response.getData() != null) {
                    person.pageCount = response.getData().getTotalPages();
                }

                // Any page index above 4 adds the no-more footer and turns pull-to-load off. For
                // example, page 5 of a 20-page result still ends loading here.
                if (pageIndex > 4) {
                    person.emptyView = LayoutInflater.from(person.mAct).inflate(
                            R.layout.footer_no_more_mes, null);
                    person.resultListView.addFooterView(person.emptyView, null, false);
                    person.resultListView.setPullLoadEnable(false);

                }
                // On the last page loading stops. The finish footer is added only for 2 to 4
                // pages, so a one-page result gets no footer and five or more pages get only the
                // footer above.
                if (pageIndex == person.pageCount) {
                    person.resultListView.setPullLoadEnable(false);
                    if (person.pageCount > 1 && person.pageCount < 5) {
                        View footerView = LayoutInflater.from(person.mAct).inflate(
                                R.layout.footer_mes_finish, null);
                        person.resultListView.addFooterView(footerView, null, false);
                        person.resultListView.setPullLoadEnable(false);
                    }
                }
                // Zero total pages means no results, so the empty image replaces the list. The
                // adapter is still refreshed below.
                if (person.pageCount == 0) {
                    person.resultListView.setVisibility(View.GONE);
                    person.emptyImage.setVisibility(View.VISIBLE);
                }

                person.refreshAdapter();
            }else{
                // A non-zero response code and a null response end the same way: the list is
                // hidden and the empty image is shown.
                person.resultListView.setVisibility(View.GONE);
                person.emptyImage.setVisibility(View.VISIBLE);
            }
        } else {
            person.resultListView.setVisibility(View.GONE);
            person.emptyImage.setVisibility(View.VISIBLE);
        }

    }

}
