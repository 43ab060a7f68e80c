/*
 * Fills the HTML banner page's like and comment labels and its like icon from a status reply. It
 * also sets the fragment's praised flag, which BannerPraiseListener sets as well. onComplete casts
 * the reply to FocusPraiseStatusResponseOld and hands it to handleFocusPraiseStatus. Empty counts
 * are shown as 0, and both failure paths show the same toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusPraiseStatusResponseOld;
import com.fennetix.qijia.business.qijia.bean.FucosPriseStatusOld;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * html Banner页面 获取喜欢和评论数量
 */
class BannerPraiseStatusListener implements HttpRequestAsyncTask.OnLoadingListener {
    final H5BannerDetailFragment fragment;

    BannerPraiseStatusListener(H5BannerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleFocusPraiseStatus((FocusPraiseStatusResponseOld) resp, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleFocusPraiseStatus(FocusPraiseStatusResponseOld response, String resultString) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                // getData() is dereferenced without a check, so a code-0 reply must carry data.
                FucosPriseStatusOld praiseStatus = response.getData();
                String count = praiseStatus.getFocus_praise_count();
                // An empty or null count shows 0 rather than an empty pair of brackets; "3" shows
                // 喜欢(3).
                if (TextUtils.isEmpty(count)) {
                    fragment.praiseView.setText("喜欢(0)");
                } else {
                    fragment.praiseView.setText("喜欢(" + count + ")");
                }

                String commentCount = praiseStatus.getFocus_comment_count();
                if (!TextUtils.isEmpty(commentCount)) {
                    fragment.commentView.setText("评论(" + commentCount + ")");
                } else {
                    fragment.commentView.setText("评论(0)");
                }

                String status = praiseStatus.getIsPraise();
                // An empty status is taken as "1", so the page shows the liked icon when the
                // server gives no status.
                if (TextUtils.isEmpty(status)) {
                    status = "1";
                }
                //0:未点赞；1：已经点赞
                if (status.equals("1")) {
                    // "1" shows the clicked icon with praised false and "0" the plain icon with
                    // praised true; any other value leaves both the icon and the flag as they
                    // were.
                    fragment.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_dianji_2x, 0, 0, 0);
                    fragment.praised = false;
                } else if (status.equals("0")) {
                    fragment.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_2x, 0, 0, 0);
                    fragment.praised = true;
                }
            } else {
                fragment.showToast("获取喜欢失败");
            }
        } else {
            fragment.showToast("获取喜欢失败");
        }
    }
}
