package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.business.qijia.bean.JobListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * Handles a page of 招聘信息, appending it for load more or replacing the list for a refresh.
 */
class JobListCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final JobListFragment owner;
    final boolean append;

    JobListCallback(JobListFragment fragment, boolean append) {
        this.owner = fragment;
        this.append = append;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String str) {
        handleResponse((JobListResponse) obj);
    }

    private void handleResponse(JobListResponse response) {
        // Both pull indicators are stopped first, so they end whatever the response.
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        this.owner.listView.setEmptyView(this.owner.emptyView);
        if (response == null) {
            this.owner.showToastCry("加载招聘信息失败...");
            return;
        }
        if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
            return;
        }
        JobListResponse.JobListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        ArrayList<JobInfo> page = body.getList();
        if (this.append) {
            this.owner.items.addAll(page);
        } else {
            this.owner.items = page;
        }
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.items.size() < body.getTotal());
        this.owner.adapter.setJobs(this.owner.items);
        this.owner.adapter.notifyDataSetChanged();
    }
}
