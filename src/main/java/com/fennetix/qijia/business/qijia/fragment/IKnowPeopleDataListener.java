package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.IknowResponse;

/**
 * Handles a page of known people, appending it for load more or replacing the list for a refresh.
 */
class IKnowPeopleDataListener extends PageCallback {
    final IKnowPeopleFragment owner;

    IKnowPeopleDataListener(IKnowPeopleFragment fragment, boolean append) {
        super(append);
        this.owner = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        IknowResponse response = (IknowResponse) resp;
        if (!accepted(this.owner, this.owner.listView, this.owner.emptyView, response, "加载我认识的人失败...")) {
            this.owner.pageIndex = Math.max(1, this.owner.pageIndex - 1);
            return;
        }
        IknowResponse.IknowResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        this.owner.cardList = join(this.owner.cardList, body.getList());
        this.owner.listView.setPullLoadEnable(this.owner.cardList.size() < body.getTotal());
        this.owner.refreshList();
    }
}
