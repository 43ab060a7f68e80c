/*
 * Handles the delete-card request started from the detail fragment. A progress dialog shows during
 * the call. On response code 0 it shows a success toast, calls the shared card refresh helper,
 * sets result code 100 with the card, and pops back to the previous page.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class DeleteCardLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoDetailFragment fragment;

    DeleteCardLoadingListener(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object responseData, String rawResponse) {
        handleDeleteResponse((NoDataResponse) responseData, rawResponse);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在删除...");
    }

    public void handleDeleteResponse(NoDataResponse response, String rawResponse) {
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.showToastSmile("删除成功");
                Utils.sendRefreshCardInfoCopy();
                Intent intent = new Intent();
                intent.putExtra("cardInfo", fragment.cardInfo);
                fragment.setFragmentResult(100, intent);
                // This returns by popping the page stack, whereas deletion from the edit page
                // opens the card main page instead.
                fragment.popToBack();
            } else {
                // A non-zero code shows the server's own description. A null reply shows the
                // generic failure toast.
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.showToastCry("删除失败...");
        }
    }
}
