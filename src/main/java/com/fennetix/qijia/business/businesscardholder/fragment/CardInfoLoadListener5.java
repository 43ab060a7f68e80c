/*
 * Handles the network response for the card list. A progress dialog is shown before the request
 * and, on completion, dismissed while the list's refresh is stopped. A response code of 0 replaces
 * cardInfos with the returned data, saves it through ContactSyncHelper and redraws the list. Any
 * other code shows the server's description, and a null result shows a generic failure toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.lidroid.xutils.exception.DbException;

class CardInfoLoadListener5 implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoBatchEditFragment fragment;

    CardInfoLoadListener5(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        this.fragment = cardInfoBatchEditFragment;
    }

    public void onComplete(Object result, String content) {
        // The cast assumes the request was set up to parse a CardInfoResponse.
        handleCardInfoResponse((CardInfoResponse) result, content);
    }

    public void onPreExecute() {
        fragment.showProgressDialog("正在加载名片信息...");
    }

    public void handleCardInfoResponse(CardInfoResponse result, String errMsg) {
        fragment.dismissProgressDialog();
        fragment.listView.stopRefresh();
        if (result != null) {
            if (result.getRespCode() == 0) {
                if (fragment.cardInfos != null && fragment.cardInfos.size() > 0) {
                    fragment.cardInfos.clear();
                }
                fragment.cardInfos = result.getData();
                try {
                    // A DbException from the save is only logged, so updateCardList still runs
                    // with the server data.
                    ContactSyncHelper.saveCardsInBackground(fragment.cardInfos, fragment.mAct);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                fragment.updateCardList();

            } else {
                fragment.showToastCry(result.getRespDesc());
            }
        } else {
            fragment.showToastCry("加载名片失败!");
        }
    }
}
