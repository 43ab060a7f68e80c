/*
 * Appends one response's trademark entries to RegisterLogoByTypeActivity's logoList and refreshes
 * its adapter. A loading dialog is shown in onStart and closed on each outcome. Unlike the other
 * list callbacks, it reads no page count and changes no page counter or pull-to-load state.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.RegisterLogoByDate;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class RegisterLogoByTypeRequestCallback extends RequestCallBack<String> {
    final RegisterLogoByTypeActivity activity;

    RegisterLogoByTypeRequestCallback(RegisterLogoByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Dismissed before the try, so every branch, including an exception, closes the dialog.
        activity.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                int respCode = response.getRespCode();
                if (respCode == 0) {
                    JSONObject object = new JSONObject(response.getData());
                    // getString throws JSONException when "list" is absent; control then goes to
                    // the catch and nothing is appended.
                    List<RegisterLogoByDate> brands = JSON.parseArray(object.getString("list"), RegisterLogoByDate.class);
                    activity.logoList.addAll(brands);
                    // Called after addAll so the adapter redraws with the newly appended rows.
                    activity.logoAdapter.notifyDataSetChanged();
                } else {
                    activity.showToast(response.getRespDesc());
                }
            } else {
                activity.showToast("获取软件作品失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissProgressDialog();
        activity.showToast(msg);
    }
}
