/*
 * Handles the xUtils upload callback for a new avatar on NewInfoDetailFragment. On success the
 * reply's data field, itself a JSON string, is parsed into CardInfoNew, and its personImg URL is
 * shown in the card icon and stored on the fragment's cardInfo. A non-zero respCode only dismisses
 * the progress dialog, with no toast, while a null responseInfo or a transport failure shows an
 * error toast. Start and progress events are ignored.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback2 extends RequestCallBack<String> {
    final NewInfoDetailFragment fragment;

    AvatarUploadCallback2(NewInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgressDialog();
        if (null != responseInfo) {
            HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);

            int code = response.getRespCode();
            if (code == 0) {
                // The data field is a nested JSON string, so it needs a second parse after the
                // outer HttpResponse.
                CardInfoNew info = JSON.parseObject(response.getData(), CardInfoNew.class);

                ImageLoader2.displayImage(fragment.mAct, info.getPersonImg(), fragment.vpCardIcon, R.drawable.bg_name);
                // cardInfo is updated in memory so later reads of this card see the new image URL
                // without reloading it.
                fragment.cardInfo.setPersonImg(info.getPersonImg());

                fragment.entDefaultText.setText("");

                // Runs after the local card has been updated, so anything refreshed from it sees
                // the new image.
                Utils.sendRefreshCardInfoCopy();

                fragment.showToastSmile("上传头像成功");
            }
        } else {
            fragment.showToastCry("上传头像失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.dismissProgressDialog();
        // msg is the xUtils failure text, shown to the user as it stands.
        fragment.showToastCry(msg);
    }
}
