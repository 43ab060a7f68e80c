/*
 * Receives the result of the business-card upload sent by FirstGuideFragment.uploadCard. It opens
 * a progress dialog when the request starts. On success or failure it closes the dialog and shows
 * a toast, and on success it also parses the body and moves on to the main page.
 */
package com.fennetix.qijia.business.regist.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CardUploadCallback extends RequestCallBack<String> {
    final FirstGuideFragment fragment;

    CardUploadCallback(FirstGuideFragment firstGuideFragment) {
        fragment = firstGuideFragment;
    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgressDialog();
        fragment.showToastSmile("提交成功！");
        // The body is parsed as a CardInfoSaveResponse before the page is left.
        CardInfoSaveResponse response = JsonUtils.fromJson(
                responseInfo.result, CardInfoSaveResponse.class);
        response.getData();

        // Navigation comes after the toast. gotoMainPage also schedules removal of the
        // registration pages behind the main page.
        fragment.gotoMainPage();
    }

    @Override
    public void onFailure(HttpException error, String message) {
        fragment.dismissProgressDialog();
        // The failure text from the HTTP library is shown unchanged.
        fragment.showToastCry(message);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog("正在提交名片信息...");
    }

}
