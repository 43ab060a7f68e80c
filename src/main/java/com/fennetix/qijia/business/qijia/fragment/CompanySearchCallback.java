/*
 * Receives company search results for BiaoqianSearchCompanyFragment. It shows the wait layout
 * while the request runs, then hides it and fills the fragment's companies list for the result
 * adapter. An empty result shows the no-data layout, and a failed or error response shows a toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.CompanySearchResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

class CompanySearchCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianSearchCompanyFragment owner;

    CompanySearchCallback(BiaoqianSearchCompanyFragment fragment) {
        this.owner = fragment;
    }

    public void onComplete(Object resp, String resultString) {
        handleSearchResult((CompanySearchResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.waitLayout.setVisibility(View.VISIBLE);
        // The no-data text is set before each search so the layout shows it if this search comes
        // back empty.
        this.owner.nonDataTextView.setText("无相关企业");
    }

    public void handleSearchResult(CompanySearchResponse companySearchResponse, String resultString) {
        this.owner.waitLayout.setVisibility(View.GONE);
        if (companySearchResponse != null) {
            if (companySearchResponse.getRespCode() == 0) {
                List<SimpleCompnayInfo> foundCompanies = companySearchResponse.getData().getList();
                // On an empty or null list, only the no-data layout changes; the previous
                // companies and the adapter's contents are left as they were.
                if (foundCompanies == null || foundCompanies.size() == 0) {
                    this.owner.nonDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.owner.nonDataLayout.setVisibility(View.GONE);
                // The old results are cleared before the new ones are added, so the list holds
                // only this search's companies.
                if (this.owner.companies.size() > 0) {
                    this.owner.companies.clear();
                }
                // A null list is treated as empty by the check above.
                this.owner.companies.addAll(foundCompanies);
                this.owner.resultAdapter.notifyDataSetChanged();
                return;
            }
            this.owner.showToastCry(companySearchResponse.getRespDesc());
            return;
        }
        this.owner.showToastCry("搜索公司信息失败,请重试...");
    }
}
