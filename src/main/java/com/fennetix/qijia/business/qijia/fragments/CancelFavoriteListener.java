/*
 * Handles the reply to cancelling a follow from DetailHomeFragment. On a zero code it saves the
 * company copy, clears collectId, decrements and redisplays followCount and broadcasts the change;
 * other codes toast the server's description.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class CancelFavoriteListener implements HttpRequestAsyncTask.OnLoadingListener {
    final DetailHomeFragment fragment;

    CancelFavoriteListener(DetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object response, String logParams) {
        onCancelFavoriteResult((NoDataResponse) response, logParams);
    }
    public void onCancelFavoriteResult(NoDataResponse response, String logParams) {
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.saveAttention(fragment.companyDetailBodyCopy);
                fragment.collectId = null;
                // There is no lower bound here, so a count of 0 becomes -1.
                fragment.followCount = fragment.followCount - 1;
                fragment.followCountText.setText(fragment.followCount + "");
                // Both broadcasts carry a null collectId because it was cleared above.
                Utils.sendRefreshAttentionBranchData(fragment.companyId, fragment.collectId);
                Utils.sendRefreshAttentionListData(fragment.companyId, fragment.collectId);

            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("取消关注...");
    }
}
