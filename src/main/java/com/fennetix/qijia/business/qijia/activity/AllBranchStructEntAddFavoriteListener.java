/*
 * Handles the server reply to an add-favorite request started from AllBranchStructEntActivity.
 * onPreExecute shows a progress dialog. onComplete then casts the result to AddFavoriteResponse
 * and passes it, with the raw JSON, to onFavoriteAdded. On a zero response code, each matching
 * company in the activity's companies list is marked, the given icon is swapped and animated, and
 * the change is broadcast. Any other code shows the server's description.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

class AllBranchStructEntAddFavoriteListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AllBranchStructEntActivity branchActivity;
    final String companyId;
    final ImageView favoriteIcon;

    AllBranchStructEntAddFavoriteListener(AllBranchStructEntActivity branchActivity,
                                          String companyId, ImageView favoriteIcon) {
        this.branchActivity = branchActivity;
        this.companyId = companyId;
        this.favoriteIcon = favoriteIcon;
    }

    @Override
    public void onComplete(Object data, String jsonString) {
        onFavoriteAdded((AddFavoriteResponse) data, jsonString);

    }

    /**
     * A null response only closes the dialog and shows nothing. The loop does not stop at the
     * first match, so every entry whose lcid equals companyId is updated, and each match triggers
     * its own prompt, animation and broadcast.
     */
    public void onFavoriteAdded(AddFavoriteResponse data, String jsonString) {
        // The dialog is closed first, so every outcome below leaves it dismissed.
        branchActivity.dismissProgressDialog();
        if (data != null) {
            if (data.getRespCode() == 0) {
                for (CompanyDetailResponse.CompanyDetailResponseBody company : branchActivity.companies) {
                    if (companyId.equals(company.getLcid())) {
                        // The collect id becomes the literal "guanzhu". The click listener only
                        // checks whether this value is empty, so any non-empty value makes the
                        // next tap cancel.
                        company.setCollectid("guanzhu");
                        branchActivity.showPrompt("关注成功");
                        // The raw JSON reply is handed on with the company so the activity can use
                        // the server's data.
                        branchActivity.addToAttentionWithReply(company, jsonString);
                        favoriteIcon.setImageResource(com.fennetix.qijia.R.drawable.yiguanzhu_2x);
                        branchActivity.playScaleAnimation(favoriteIcon);

                        Utils.sendRefreshAttentionBranchData(companyId, company.getCollectid());
                    }
                }
            } else {
                branchActivity.showToast(data.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute() {
        branchActivity.showProgressDialog("添加关注...");
    }
}
