package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * After a card is no longer matched to the company, the list is loaded again from page 1.
 */
class IKnowPeopleUnmatchResponseListener implements HttpRequestAsyncTask.OnLoadingListener {
    final IKnowPeopleFragment owner;

    IKnowPeopleUnmatchResponseListener(IKnowPeopleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPreExecute() {
        this.owner.showProgressDialog();
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        this.owner.dismissProgressDialog();
        CardInfoSaveResponse response = (CardInfoSaveResponse) resp;
        if (response == null) {
            this.owner.showToastCry("取消关联失败");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else {
            this.owner.pageIndex = 1;
            this.owner.loadData(false);
        }
    }
}
