/*
 * Handles the reply to a cancel-favorite request for one company row in HistorySearchFragment.
 * onPreExecute shows a progress dialog, and handleCancelCollectResponse closes it. On code 0 it
 * clears the company's collect id and redraws the list. Unlike AddFavoriteListener, success shows
 * no toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;

class CancelCollectListener implements HttpRequestAsyncTask.OnLoadingListener {
    final HistorySearchFragment fragment;
    final SimpleCompnayInfo info;

    CancelCollectListener(HistorySearchFragment fragment, SimpleCompnayInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleCancelCollectResponse((NoDataResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("取消收藏...");
    }

    public void handleCancelCollectResponse(NoDataResponse response, String resultString) {
        // Closed first, so the dialog also goes away on a null reply, which shows no message.
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                // An empty collect id is the not-favorited marker; HotSearchCollectActionListener
                // treats a blank id the same way and offers to add again.
                info.setCollectid("");
                //去掉了收藏id将该公司改为未收藏
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }
}
