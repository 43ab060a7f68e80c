/*
 * Receives the reload of the current card for NewInfoDetailFragment. With respCode 0, the
 * response's data replaces the fragment's cardInfo and the views are refreshed. A non-null
 * response with another code changes nothing and shows nothing. A null response toasts the load
 * failure.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoNewResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class CardInfoLoadListener4 implements HttpRequestAsyncTask.OnLoadingListener {
    final NewInfoDetailFragment newInfoDetailFragment;

    CardInfoLoadListener4(
            NewInfoDetailFragment newInfoDetailFragment) {
        this.newInfoDetailFragment = newInfoDetailFragment;
    }

    /**
     * No progress dialog is shown for this request.
     */
    @Override
    public void onPreExecute() {

    }

    @Override
    public void onComplete(Object data, String source) {
        // The task's result is cast straight to CardInfoNewResponse, so a result of another type
        // throws ClassCastException here.
        onCardInfoLoaded((CardInfoNewResponse) data, source);

    }

    public void onCardInfoLoaded(CardInfoNewResponse response, String source) {
        if (null != response) {
            int respCode = response.getRespCode();
            if (respCode == 0) {
                newInfoDetailFragment.cardInfo = response.getData();

                String name = newInfoDetailFragment.cardInfo.getName();
                newInfoDetailFragment.refreshViews();
            }
        } else {

            newInfoDetailFragment.showToastCry("获取名片信息失败");
        }

    }

}
