/*
 * Handles the company-list request. Before the request runs, it shows a progress dialog unless the
 * sort mode is "2". Once it completes, it re-enables pull refresh, makes the list visible and
 * passes the raw JSON to the fragment's AttentionSyncTask.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;

import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.AppSettings;

class CompanyListLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionConpanyFragment fragment;
    final String sortMode;

    CompanyListLoadingListener(AttentionConpanyFragment fragment, String sortMode) {
        this.fragment = fragment;
        this.sortMode = sortMode;
    }

    @Override
    public void onComplete(Object entry, String jsonStr) {
        handleListResponse((AttentionCompanyResponse) entry, jsonStr);
    }

    @Override
    public void onPreExecute() {
        if (!"2".equals(sortMode)) {
            fragment.showProgressDialog("数据加载中");
        }
    }

    public void handleListResponse(AttentionCompanyResponse entry, String jsonStr) {
        fragment.listHintView.setText("在关注列表中搜索");
        fragment.listView.setPullRefreshEnable(true);
        try {
            fragment.listView.setVisibility(View.VISIBLE);
            if (jsonStr != null) {
                // Only a non-null reply stores 2 in the attention-first setting and starts the
                // sync task.
                AppSettings.setAttentionFirst(2);
                fragment.new AttentionSyncTask(fragment.mAct).execute(jsonStr);
            }
            // The dialog is dismissed whether or not a reply arrived; in mode "2" none was shown,
            // so this call has nothing to close.
            fragment.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
