/*
 * Handles the server reply to a follow request made from AllGudongActivity. onPreExecute shows a
 * progress dialog, and onComplete casts the result to AddFavoriteResponse and hands it to
 * handleAddFavorite. On code 0 the matching rows in the activity's dataList are marked as followed
 * and reported through followCompanyWithReply. The tapped icon then switches to the followed
 * image, and a refresh request is sent for other screens. Code 203 shows an alert whose button
 * closes the activity through FinishClickListener, and any other code shows the server description
 * as a toast.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

/**
 * 添加关注的回调接口
 */
class AddFavoriteListener3 implements HttpRequestAsyncTask.OnLoadingListener {
    final AllGudongActivity activity;
    final ImageView favoriteView;
    /**
     * Compared against each row's sub_lcid, not its lcid.
     */
    final String lcid;


    AddFavoriteListener3(final AllGudongActivity activity,
                         final String lcid, final ImageView favoriteView) {
        this.activity = activity;
        this.lcid = lcid;
        this.favoriteView = favoriteView;
    }

    @Override
    public void onComplete(final Object result, final String resultString) {
        handleAddFavorite((AddFavoriteResponse) result, resultString);
    }

    public void handleAddFavorite(AddFavoriteResponse response, String resultString) {
        // The dialog is dismissed before the null check, so a null response closes the dialog and
        // shows nothing else.
        activity.dismissProgressDialog();

        if (response != null) {
            if (response.getRespCode() == 0) {   // 添加关注成功
                // The loop does not stop at the first match, so every row whose sub_lcid equals
                // lcid gets its own prompt, callback and refresh request.
                for (CompanyDetailResponse.CompanyDetailResponseBody company : activity.dataList) {
                    if (lcid.equals(company.getSub_lcid())) {
                        // A non-empty collectid is what FavoriteClickListener2 reads as followed,
                        // so the next tap on this row calls cancelFavorite.
                        company.setCollectid("guanzhu");
                        activity.showPrompt("关注成功");
                        activity.followCompanyWithReply(company, resultString);
                        favoriteView.setImageResource(R.drawable.yiguanzhu_2x);

                        // 请求刷新其他界面
                        Utils.sendRefreshAttentionBranchData(lcid, company.getCollectid());
                    }
                }
            }
            else if (response.getRespCode() == 203) { // 使用次数过多
                String warning = response.getRespDesc();
                // Falls back to the built-in message when the server sends an empty or missing
                // description.
                if (TextUtils.isEmpty(warning)) {
                    warning = "您今天访问的次数太多了，请明天再来吧！";
                }
                activity.showAlert(warning, new FinishClickListener(this));
            }
            else {
                activity.showToast(response.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute() {
        activity.showProgressDialog("添加关注...");
    }
}
