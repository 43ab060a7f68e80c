/*
 * Handles the add-attention request for the company detail page. Before the request it shows a
 * progress dialog. On a zero response code it saves the company locally, marks it followed,
 * switches the button icon and text, and broadcasts refreshes to the branch and list screens.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

class AddAttentionListener implements HttpRequestAsyncTask.OnLoadingListener {
  final CompanyDetailFragment fragment;

  AddAttentionListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPreExecute() {
    fragment.showProgressDialog("添加关注...");
  }

  @Override
  public void onComplete(Object result, String responseContent) {
    AddFavoriteResponse response = (AddFavoriteResponse) result;
    handleResponse(response, responseContent);
  }

  /**
   * The progress dialog is dismissed before any check, so it also closes when the response is
   * null, which then shows no message.
   */
  public void handleResponse(AddFavoriteResponse response, String originalResponse) {
    fragment.dismissProgressDialog();
    if (response != null) {
      if (response.getRespCode() == 0) {
        fragment.saveAttentionCompany(fragment.companyDetail, originalResponse);
        // A non-null collect id marks the company as followed here, while the cancel path sets it
        // back to null.
        fragment.companyDetail.setCollectid("guanzhu");
        fragment.showToastSmile("关注成功");
        fragment.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.qiyeguanzhu, 0, 0);
        fragment.favoriteButton.setText("已关注");
        Utils.sendRefreshAttentionBranchData(fragment.companyId, fragment.collectId);
        Utils.sendRefreshAttentionListData(fragment.companyId, fragment.collectId);
      } else {
        fragment.showToastCry(response.getRespDesc());
      }
    }
  }
}
