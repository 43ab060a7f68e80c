package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CopyrightInfo;
import com.fennetix.qijia.business.qijia.bean.CopyrightListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * Handles a page of 软件著作权信息, appending it for load more or replacing the list for a refresh.
 */
class CopyrightListCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final CopyrightListFragment owner;
    final boolean append;

    CopyrightListCallback(CopyrightListFragment fragment, boolean append) {
        this.owner = fragment;
        this.append = append;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String str) {
        handleResponse((CopyrightListResponse) obj);
    }

    private void handleResponse(CopyrightListResponse response) {
        // Both pull indicators are stopped first, so they end whatever the response.
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        this.owner.listView.setEmptyView(this.owner.emptyView);
        if (response == null) {
            this.owner.showToastCry("加载软件著作权信息失败...");
            return;
        }
        if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
            return;
        }
        CopyrightListResponse.CopyrightListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        ArrayList<CopyrightInfo> page = body.getList();
        if (this.append) {
            this.owner.items.addAll(page);
        } else {
            this.owner.items = page;
        }
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.items.size() < body.getTotal());
        this.owner.adapter.setCopyrights(this.owner.items);
        this.owner.adapter.notifyDataSetChanged();
    }
}
