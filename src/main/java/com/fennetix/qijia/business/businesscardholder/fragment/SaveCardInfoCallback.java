/*
 * Request callback for submitting card information from the edit fragment. It shows a progress
 * dialog when the request starts and dismisses it on success or failure. When the body parses with
 * code 0, it passes the response to the fragment's add handler if jumpFrom is 5, or to its save
 * handler otherwise.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveCardInfoCallback extends RequestCallBack<String> {
    final CardInfoEditFragment fragment;

    SaveCardInfoCallback(CardInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog("正在提交名片信息...");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgressDialog();
        if (responseInfo != null) {
            // A result body that parses to null is treated as a failed submit.
            HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
            if (response != null && response.getRespCode() == 0) {
                if (fragment.jumpFrom == 5) {
                    // The handlers receive the whole ResponseInfo, not the parsed HttpResponse.
                    fragment.handleAddResponse(responseInfo);
                } else {
                    fragment.handleSaveResponse(responseInfo);
                }
            } else {
                fragment.showToastCry("提交名片失败");
            }
        } else {
            fragment.showToastCry("提交名片失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport or HTTP failure gets the same toast as a rejected submit.
        fragment.dismissProgressDialog();
        fragment.showToastCry("提交名片失败");
    }
}
