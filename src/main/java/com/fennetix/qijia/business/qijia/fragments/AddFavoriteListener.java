/*
 * Handles the reply to an add-favorite request for DetailHomeFragment and writes the result into
 * that fragment. A zero code sets collectId when isAttention is true and otherwise shows a success
 * toast. It then saves the attention and broadcasts refreshes carrying the company and collect
 * ids. Any other code toasts the server's description, and a null reply does nothing beyond
 * closing the dialog.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

class AddFavoriteListener implements HttpRequestAsyncTask.OnLoadingListener {
    final DetailHomeFragment fragment;
    final boolean isAttention;

    AddFavoriteListener(DetailHomeFragment fragment, boolean isAttention) {
        this.fragment = fragment;
        this.isAttention = isAttention;
    }

    @Override
    public void onComplete(Object response, String logParams) {
        onAddFavoriteResult((AddFavoriteResponse) response, logParams);
    }
    public void onAddFavoriteResult(AddFavoriteResponse response, String logParams) {
        fragment.dismissProgressDialog();
        if (response != null) {
            // collectId is set to a placeholder, or a toast is shown, only when the request
            // succeeds.
            if (response.getRespCode() == 0 && isAttention) {
                fragment.collectId ="guanzhu";
            }else if (response.getRespCode() == 0) {
                fragment.showToastSmile("关注成功");
            }
            if (response.getRespCode() == 0) {
                fragment.saveAttentionWithTag(fragment.companyDetailBodyCopy, logParams);
                // With isAttention, both broadcasts carry the collectId value set just above.
                Utils.sendRefreshAttentionBranchData(fragment.companyId, fragment.collectId);
                Utils.sendRefreshAttentionListData(fragment.companyId, fragment.collectId);

            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute() {
    }
}
