package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.PatentInfo;
import com.fennetix.qijia.business.qijia.bean.PatentListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * Handles a page of 专利信息, appending it for load more or replacing the list for a refresh.
 */
class PatentListCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final PatentListFragment owner;
    final boolean append;

    PatentListCallback(PatentListFragment fragment, boolean append) {
        this.owner = fragment;
        this.append = append;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String str) {
        handleResponse((PatentListResponse) obj);
    }

    private void handleResponse(PatentListResponse response) {
        // Both pull indicators are stopped first, so they end whatever the response.
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        this.owner.listView.setEmptyView(this.owner.emptyView);
        if (response == null) {
            this.owner.showToastCry("加载专利信息失败...");
            return;
        }
        if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
            return;
        }
        PatentListResponse.PatentListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        ArrayList<PatentInfo> page = body.getList();
        if (this.append) {
            this.owner.patents.addAll(page);
        } else {
            this.owner.patents = page;
        }
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.patents.size() < body.getTotal());
        this.owner.adapter.setPatents(this.owner.patents);
        this.owner.adapter.notifyDataSetChanged();
    }
}
