package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.CompanySearchResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

/**
 * Adds one page of company search results to the multiselect list; pageIndex is the page that
 * this request asked for.
 */
class MultiselectSearchCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianSearchCampany_MultiselectFragment owner;
    final int pageIndex;

    MultiselectSearchCallback(BiaoqianSearchCampany_MultiselectFragment fragment, int pageIndex) {
        this.owner = fragment;
        this.pageIndex = pageIndex;
    }

    public void onComplete(Object resp, String resultString) {
        handleSearchResult((CompanySearchResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.showProgressDialog("正在搜索公司信息...");
    }

    public void handleSearchResult(CompanySearchResponse response, String resultString) {
        this.owner.dismissProgressDialog();
        this.owner.listView.stopLoadMore();
        if (response == null) {
            this.owner.showToastCry("搜索公司信息失败,请重试...");
            return;
        }
        if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
            return;
        }
        List<SimpleCompnayInfo> list = response.getData().getList();
        if (list != null) {
            this.owner.companies.addAll(list);
        }
        this.owner.totalCount = (int) response.getData().getTotal();
        // The list keeps the companies handed in; the no-data image shows only when there are none.
        this.owner.emptyView.setVisibility(this.owner.companies.isEmpty() ? View.VISIBLE : View.GONE);
        this.owner.updateAdapter();
    }
}
