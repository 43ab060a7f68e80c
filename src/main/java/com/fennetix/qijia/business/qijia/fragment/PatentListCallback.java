package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.PatentListResponse;

/**
 * Handles a page of 专利信息, appending it for load more or replacing the list for a refresh.
 */
class PatentListCallback extends PageCallback {
    final PatentListFragment owner;

    PatentListCallback(PatentListFragment fragment, boolean append) {
        super(append);
        this.owner = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        PatentListResponse response = (PatentListResponse) resp;
        if (!accepted(this.owner, this.owner.listView, this.owner.emptyView, response, "加载专利信息失败...")) {
            this.owner.page = Math.max(1, this.owner.page - 1);
            return;
        }
        PatentListResponse.PatentListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        this.owner.patents = join(this.owner.patents, body.getList());
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.patents.size() < body.getTotal());
        this.owner.adapter.setPatents(this.owner.patents);
        this.owner.adapter.notifyDataSetChanged();
    }
}
