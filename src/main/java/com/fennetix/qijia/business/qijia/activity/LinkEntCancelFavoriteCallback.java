/*
 * Finishes a cancel-attention request for one company in the group list. A progress dialog is
 * shown first. On success the company's follow mark is cleared and saved, the plain follow icon is
 * restored with an animation, and the change is broadcast to the attention list page. A null
 * response only closes the dialog.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

/**
 * Holds the lcid and icon of the tapped row, so the result can be matched to the right company and
 * shown on that same view.
 */
class LinkEntCancelFavoriteCallback implements HttpRequestAsyncTask.OnLoadingListener {

    final LinkEntByGroupFragment fragment;
    final String lcid;
    final ImageView imageView;

    LinkEntCancelFavoriteCallback(LinkEntByGroupFragment fragment, String lcid, ImageView imageView) {
        this.fragment = fragment;
        this.lcid = lcid;
        this.imageView = imageView;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("取消关注...");
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleCancelFavoriteResult((NoDataResponse) result, resultString);
    }

    /** 取消关注结果处理 */
    public void handleCancelFavoriteResult(NoDataResponse response, final String resultString) {
        fragment.dismissProgressDialog();

        if (response != null) {
            if (response.getRespCode() == 0) {
                for (CompanyDetailResponse.CompanyDetailResponseBody bean : fragment.companies) {
                    if (lcid.equals(bean.getLcid())) {
                        // A null collect id marks the company as not followed, and the broadcast
                        // below sends that null.
                        bean.setCollectid(null);

                        fragment.showToastSmile("取消关注");
                        fragment.saveAttention(bean);

                        imageView.setImageResource(R.drawable.guanzhu);
                        fragment.startLogoAnimation(imageView);
                        //通知关注列表页修改相关的关注状态
                        Utils.sendRefreshAttentionBranchData(lcid, bean.getCollectid());
                    }
                }

            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }
}
