/*
 * Loads the like count and like status of the focus detail page into the fragment's count and
 * status fields and updates the praise label and icon. FocusPraiseListener later reads these
 * fields to decide whether a tap likes or unlikes and to adjust the count. onComplete casts the
 * reply and hands it to handleFocusPraiseStatus.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusPraiseStatusResponse;
import com.fennetix.qijia.business.qijia.bean.FucosPriseStatus;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 喜欢数量和状态
 */
class FocusPraiseStatusListener implements HttpRequestAsyncTask.OnLoadingListener {
    final H5FocusDetailFragment fragment;

    FocusPraiseStatusListener(H5FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleFocusPraiseStatus((FocusPraiseStatusResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleFocusPraiseStatus(FocusPraiseStatusResponse response, String resultString) {

        if (response != null) {
            if (response.getRespCode() == 0) {
                // getData() is dereferenced without a check, so a code-0 reply must carry data.
                FucosPriseStatus praiseStatus = response.getData();
                // The count is stored as given, even when empty; FocusPraiseListener's like branch
                // then starts counting from 1.
                fragment.count = praiseStatus.getCount();
                if (TextUtils.isEmpty(fragment.count)) {
                    fragment.tv_focus_detail_praise.setText("喜欢(0)");
                } else {
                    fragment.tv_focus_detail_praise.setText("喜欢(" + fragment.count + ")");
                }


                fragment.status = praiseStatus.getStatus();
                if (TextUtils.isEmpty(fragment.status)) {
                    // An empty status defaults to "0", not liked, whereas the banner listener
                    // defaults to "1".
                    fragment.status = "0";
                }
                //0:未点赞；1：已经点赞
                if (fragment.status.equals("1")) {
                    fragment.tv_focus_detail_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_dianji_2x, 0, 0, 0);
                } else if (fragment.status.equals("0")) {
                    fragment.tv_focus_detail_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_2x, 0, 0, 0);
                }
            } else {
                fragment.showToastCry("获取数据失败");
            }
        } else {
            fragment.showToastCry("获取数据失败");
        }
    }
}
