/*
 * Handles the cancel-attention request for the company detail page, in step with the add path.
 * Before the request it shows a progress dialog. On a zero code it updates the local attention
 * cache, clears the collect id, restores the unfollowed icon and text, and broadcasts refreshes.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class CancelAttentionListener implements HttpRequestAsyncTask.OnLoadingListener {
  final CompanyDetailFragment fragment;

  CancelAttentionListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPreExecute() {
    fragment.showProgressDialog("取消关注...");
  }

  @Override
  public void onComplete(Object result, String responseContent) {
    NoDataResponse response = (NoDataResponse) result;
    handleResponse(response, responseContent);
  }

  /**
   * The dialog is dismissed first so it closes on every outcome. A non-zero code shows the
   * server's description, while a null response shows nothing.
   */
  public void handleResponse(NoDataResponse response, String originalResponse) {
    fragment.dismissProgressDialog();
    if (response != null) {
      if (response.getRespCode() == 0) {
        fragment.cacheAttentionCompany(fragment.companyDetail);
        // A null collect id marks the company as not followed, the opposite of the value set after
        // a successful add.
        fragment.companyDetail.setCollectid(null);
        fragment.showToastSmile("取消关注成功");
        fragment.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.qiyeweiguanzhu, 0, 0);
        fragment.favoriteButton.setText("关注");
        // Both broadcasts carry companyId and collectId so other screens drop this company
        // from their attention data.
        Utils.sendRefreshAttentionBranchData(fragment.companyId, fragment.collectId);
        Utils.sendRefreshAttentionListData(fragment.companyId, fragment.collectId);
      } else {
        fragment.showToastCry(response.getRespDesc());
      }
    }
  }
}
