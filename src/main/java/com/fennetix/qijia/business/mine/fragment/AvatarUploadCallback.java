/*
 * Handles the reply to an avatar upload for PersonalCenterFragment1. The server body is JSON in a
 * HttpResponse wrapper, and its data string holds a CardInfoNew. On success the new picture is
 * shown and a card-info refresh is sent out. Otherwise the reply's description, or the HTTP
 * layer's failure message, is shown as a toast.
 */
package com.fennetix.qijia.business.mine.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback extends RequestCallBack<String> {
    final PersonalCenterFragment1 fragment;

    AvatarUploadCallback(PersonalCenterFragment1 f) {
        this.fragment = f;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The progress dialog is closed first, so it goes away on every success path, including a
        // null info.
        fragment.dismissProgressDialog();
        if (info != null) {
            HttpResponse response = JSON.parseObject(info.result, HttpResponse.class);
            if (response.getRespCode() == 0) {
                // data is itself a JSON string, so it is parsed a second time to reach personImg.
                CardInfoNew card = JSON.parseObject(response.getData(), CardInfoNew.class);
                ImageLoader2.displayImage(fragment.mAct, card.getPersonImg(), fragment.avatarImage, R.drawable.bg_name);
                fragment.defaultImageText.setText("");
                Utils.sendRefreshCardInfo();
            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.showToastCry("上传头像失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // netError
        fragment.dismissProgressDialog();
        // msg is the failure message from the HTTP layer and is shown as given.
        fragment.showToastCry(msg);
    }
}
