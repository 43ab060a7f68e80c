/*
 * Request callback for AllCopyRightActivity: onStart shows a loading dialog, and onSuccess and
 * onFailure each close it before handling the outcome. On success the body is parsed as an
 * HttpResponse and handled by code. Zero stores a combined count in the activity's totalCount, 203
 * shows an alert whose button runs AllCopyRightRetryListener, and other codes show the server's
 * description. A null response or a network failure shows a fixed toast.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class AllCopyRightCallback extends RequestCallBack<String> {
    final AllCopyRightActivity copyRightActivity;

    AllCopyRightCallback(AllCopyRightActivity copyRightActivity) {
        this.copyRightActivity = copyRightActivity;
    }

    @Override
    public void onStart() {
        copyRightActivity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        copyRightActivity.dismissProgressDialog();
        try {
            HttpResponse httpResponse;
            if (responseInfo != null) {
                httpResponse = JSON
                        .parseObject(responseInfo.result, HttpResponse.class);
                if (httpResponse.getRespCode() == 0) {
                    // The data must parse as an object holding a "result" object and a top-level
                    // "workNumber". A missing key throws JSONException, which the catch below
                    // prints without any toast.
                    JSONObject json = new JSONObject(httpResponse.getData());

                    // The total count is the sum of two counts sent as strings. For example,
                    // total "3" plus workNumber "5" gives "8".
                    String totalString = json.getJSONObject("result").getString("total");
                    String workNumberString = json.getString("workNumber");
                    // A count that is not numeric throws NumberFormatException; it is caught and
                    // only logged, and the count stays unchanged.
                    copyRightActivity.totalCount = (Integer.parseInt(totalString) + Integer
                            .parseInt(workNumberString)) + "";
                } else if (httpResponse.getRespCode() == 203) {
                    // For code 203, the server's description is used when it is non-empty, and a
                    // fixed message is used otherwise.
                    String message = "";
                    if (TextUtils.isEmpty(httpResponse.getRespDesc())) {
                        message = "您今天访问的次数太多了，请明天再来吧！";
                    } else {
                        message = httpResponse.getRespDesc();
                    }
                    // The listener keeps this callback so it can reach the activity when the
                    // alert's button is clicked.
                    copyRightActivity.showAlert(message, new AllCopyRightRetryListener(this));
                } else {
                    copyRightActivity.showToast(httpResponse.getRespDesc());
                }
            } else {
                copyRightActivity.showToast("获取软件作品失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        copyRightActivity.dismissProgressDialog();
        // Unlike the success path, failure always shows a toast after closing the dialog.
        copyRightActivity.showToast("网络异常");

    }
}
