/*
 * Handles the fuzzy company search response for the auto-search fragment. The wait layout is shown
 * while the request runs and hidden on completion. With response code 0, an empty or null list
 * shows the empty layout; otherwise the companies list is refilled with the results and the
 * adapter is notified. A non-zero code shows the server description, and a null result shows a
 * retry toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.CompanySearchResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

class CompanySearchListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AutoSearchCompanyFragment fragment;

    CompanySearchListener(AutoSearchCompanyFragment autoSearchCompanyFragment) {
        this.fragment = autoSearchCompanyFragment;
    }

    public void onComplete(Object result, String content) {
        handleSearchResponse((CompanySearchResponse) result, content);
    }

    public void onPreExecute() {
        fragment.waitLayout.setVisibility(View.VISIBLE);
    }

    public void handleSearchResponse(CompanySearchResponse result, String errMsg) {
        fragment.waitLayout.setVisibility(View.GONE);
        if (result != null) {
            if (result.getRespCode() == 0) {
                List<SimpleCompnayInfo> fuzzyList = result.getData().getList();
                // A null list is treated the same as an empty list.
                if (fuzzyList == null || fuzzyList.size() == 0) {
                    // On an empty result only the empty layout changes, and the companies list and
                    // adapter keep their previous contents.
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    if (fragment.companies.size() > 0) {
                        // Clearing and refilling the same list object keeps the reference that
                        // fragment.companies holds, and the adapter is then told to redraw.
                        fragment.companies.clear();
                    }
                    fragment.companies.addAll(fuzzyList);
                    fragment.resultAdapter.notifyDataSetChanged();
                }
            } else {
                fragment.showToastCry(result.getRespDesc());
            }
        } else {
            fragment.showToastCry("搜索公司信息失败,请重试...");
        }
    }
}
