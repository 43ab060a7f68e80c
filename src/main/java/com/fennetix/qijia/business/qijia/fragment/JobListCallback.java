package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.JobListResponse;

/**
 * Handles a page of 招聘信息, appending it for load more or replacing the list for a refresh.
 */
class JobListCallback extends PageCallback {
    final JobListFragment owner;

    JobListCallback(JobListFragment fragment, boolean append) {
        super(append);
        this.owner = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        JobListResponse response = (JobListResponse) resp;
        if (!accepted(this.owner, this.owner.listView, this.owner.emptyView, response, "加载招聘信息失败...")) {
            this.owner.page = Math.max(1, this.owner.page - 1);
            return;
        }
        JobListResponse.JobListResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        this.owner.items = join(this.owner.items, body.getList());
        // Load more stays on while fewer rows are held than the server total.
        this.owner.listView.setPullLoadEnable(this.owner.items.size() < body.getTotal());
        this.owner.adapter.setJobs(this.owner.items);
        this.owner.adapter.notifyDataSetChanged();
    }
}
