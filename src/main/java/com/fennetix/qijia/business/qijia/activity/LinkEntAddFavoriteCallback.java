/*
 * Finishes an add-to-attention request for one company in the group list. A progress dialog is
 * shown first. On success the matching company is marked as followed and saved with the reply
 * text, its icon is swapped and animated, and a broadcast is sent so the attention list page can
 * update its state. A null response only closes the dialog.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

/** 添加关注回调 */
class LinkEntAddFavoriteCallback implements HttpRequestAsyncTask.OnLoadingListener {

    final LinkEntByGroupFragment fragment;
    final String lcid;
    final ImageView imageView;

    LinkEntAddFavoriteCallback(LinkEntByGroupFragment fragment, String lcid, ImageView imageView) {
        this.fragment = fragment;
        this.lcid = lcid;
        this.imageView = imageView;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("添加关注...");
    }

    @Override
    public void onComplete(Object result, final String resultString) {
        handleAddFavoriteResult((AddFavoriteResponse) result, resultString);
    }

    /** 添加关注结果处理 */
    public void handleAddFavoriteResult(AddFavoriteResponse response, final String resultString) {
        fragment.dismissProgressDialog();

        if (response != null) {
            if (response.getRespCode() == 0) {
                // Every company whose lcid equals this one is updated, so duplicate entries are
                // each marked, saved and broadcast.
                for (CompanyDetailResponse.CompanyDetailResponseBody bean : fragment.companies) {
                    if (lcid.equals(bean.getLcid())) {
                        bean.setCollectid("guanzhu");

                        fragment.showToastSmile("关注成功");
                        fragment.saveAttentionWithReply(bean, resultString);

                        imageView.setImageResource(R.drawable.yiguanzhu_2x);
                        fragment.startLogoAnimation(imageView);

                        //通知关注列表页修改相关的关注状态
                        Utils.sendRefreshAttentionBranchData(lcid, bean.getCollectid());
                    }
                }

            } else {
                // A non-zero code shows the server's message in the crying toast.
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }
}
