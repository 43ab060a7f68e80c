/*
 * Handles the batch delete response, with a progress dialog covering the request. On response code
 * 0 it marks the fragment as loaded, shows a success toast, sends a card refresh broadcast through
 * Utils, and pops the fragment after a 500 ms delay. Other codes show the server description, and
 * a null result shows a failure toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class DeleteCardListener2 implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoBatchEditFragment fragment;

    DeleteCardListener2(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        this.fragment = cardInfoBatchEditFragment;
    }

    public void onComplete(Object result, String content) {
        handleDeleteResponse((NoDataResponse) result, content);
    }

    public void onPreExecute() {
        fragment.showProgressDialog("正在删除...");
    }

    public void handleDeleteResponse(NoDataResponse result, String errMsg) {
        fragment.dismissProgressDialog();
        if (result != null) {
            if (result.getRespCode() == 0) {
                fragment.isDataLoaded = true;
                fragment.showToastSmile("删除成功");
                Utils.sendRefreshCardInfoCopy();
                // The pop back is posted on the list view through PopBackRunnable2 instead of
                // running at once, so it happens 500 ms after the toast is shown.
                fragment.listView.postDelayed(new PopBackRunnable2(this), 500);
            } else {
                fragment.showToastCry(result.getRespDesc());
            }
        } else {
            fragment.showToastCry("删除失败...");
        }
    }
}
