package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CopyrightListResponse;

/**
 * Handles a page of 软件著作权信息, appending it for load more or replacing the list for a refresh.
 */
class CopyrightListCallback extends PageCallback {
    final CopyrightListFragment owner;

    CopyrightListCallback(CopyrightListFragment fragment, boolean append) {
        super(append);
        this.owner = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        CopyrightListResponse response = (CopyrightListResponse) resp;
        if (!accepted(this.owner, this.owner.listView, this.owner.emptyView, response, "加载软件著作权信息失败...")) {
            this.owner.page = Math.max(1, this.owner.page - 1);
            return;
        }
        CopyrightListResponse.CopyrightListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        this.owner.items = join(this.owner.items, body.getList());
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.items.size() < body.getTotal());
        this.owner.adapter.setCopyrights(this.owner.items);
        this.owner.adapter.notifyDataSetChanged();
    }
}
