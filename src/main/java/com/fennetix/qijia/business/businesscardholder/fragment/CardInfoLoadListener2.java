/*
 * Handles the card-detail load reply. On response code 0 it stores the returned card on the detail
 * fragment and asks the fragment to rebind its views from it.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoNewResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class CardInfoLoadListener2 implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoDetailFragment fragment;

    CardInfoLoadListener2(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object responseData, String rawResponse) {
        handleCardInfoResponse((CardInfoNewResponse) responseData, rawResponse);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleCardInfoResponse(CardInfoNewResponse response, String rawResponse) {
        if (response != null) {
            // A non-null reply with any non-zero code is dropped without a message. Only a null
            // reply shows the failure toast.
            if (response.getRespCode() == 0) {
                fragment.cardInfo = response.getData();
                fragment.bindCardData();
            }
        } else {
            fragment.showToastCry("获取名片信息失败");
        }
    }
}
