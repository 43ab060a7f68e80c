package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.qijia.bean.IknowResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

/**
 * Handles a page of known people, appending it for load more or replacing the list for a refresh.
 */
class IKnowPeopleDataListener implements HttpRequestAsyncTask.OnLoadingListener {
    final IKnowPeopleFragment owner;
    final boolean append;

    IKnowPeopleDataListener(IKnowPeopleFragment fragment, boolean append) {
        this.owner = fragment;
        this.append = append;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object obj, String str) {
        IknowResponse response = (IknowResponse) obj;
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        this.owner.listView.setEmptyView(this.owner.emptyView);
        if (response == null) {
            this.owner.showToastCry("加载我认识的人失败...");
            return;
        }
        if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
            return;
        }
        IknowResponse.IknowResponseBody body = response.getData();
        if (body == null || body.getList() == null) {
            return;
        }
        ArrayList<CardInfoNew> page = body.getList();
        if (this.append) {
            this.owner.cardList.addAll(page);
        } else {
            this.owner.cardList = page;
        }
        this.owner.listView.setPullLoadEnable(this.owner.cardList.size() < body.getTotal());
        this.owner.refreshList();
    }
}
