/*
 * Handles the server reply to an unfollow request from AllGudongActivity. onPreExecute shows a
 * progress dialog, and onComplete casts the result to NoDataResponse and passes it to
 * handleCancelFavorite. On code 0 that method clears collectid on each dataList row whose sub_lcid
 * matches, then prompts and reports the row through followCompany. It also restores the unfollowed
 * icon and sends a refresh request for other screens. Any other code shows the server description
 * as a toast.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

/**
 * 取消关注的回调接口
 */
class CancelFavoriteListener2 implements HttpRequestAsyncTask.OnLoadingListener {
    final AllGudongActivity activity;
    final ImageView favoriteView;
    final String lcid;

    CancelFavoriteListener2(final AllGudongActivity activity, final String lcid, final ImageView favoriteView) {
        this.activity = activity;
        this.lcid = lcid;
        this.favoriteView = favoriteView;
    }
    @Override
    public void onComplete(final Object result, final String resultString) {
        handleCancelFavorite((NoDataResponse) result, resultString);
    }


    public void handleCancelFavorite(NoDataResponse response, String resultString) {
        // Dismissed before the null check, so a null response only closes the dialog.
        activity.dismissProgressDialog();

        if (response != null) {
            if (response.getRespCode() == 0) {      // 取消关注成功
                for (CompanyDetailResponse.CompanyDetailResponseBody company : activity.dataList) {
                    if (lcid.equals(company.getSub_lcid())) {
                        // With collectid null, FavoriteClickListener2 offers follow on the next
                        // tap, and the refresh request sent below passes on that null value.
                        company.setCollectid(null);
                        activity.showPrompt("取消关注");
                        activity.followCompany(company);
                        favoriteView.setImageResource(R.drawable.guanzhu);

                        // 请求刷新其他界面
                        Utils.sendRefreshAttentionBranchData(lcid, company.getCollectid());
                    }
                }
            }
            else {
                activity.showToast(response.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute() {
        activity.showProgressDialog("取消关注...");
    }
}
