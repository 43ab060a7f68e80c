/*
 * Request callback for a request made by AllBrandActivity. It shows a loading dialog on start and
 * closes it on success or failure. On success the body is parsed as an HttpResponse: a zero code
 * reads the "total" count from the data, other codes show the server's description, and a null
 * response shows a fixed message.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class AllBrandLogoCallback extends RequestCallBack<String> {
    final AllBrandActivity brandActivity;

    AllBrandLogoCallback(AllBrandActivity brandActivity) {
        this.brandActivity = brandActivity;
    }

    @Override
    public void onStart() {
        brandActivity.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        brandActivity.dismissProgressDialog();
        // Parsing errors or a missing "total" key throw into the catch below. They are only
        // printed, so the dialog is already closed and no message is shown.
        try {
            HttpResponse httpResponse;
            if (responseInfo != null) {
                httpResponse = JSON
                        .parseObject(responseInfo.result, HttpResponse.class);
                if (httpResponse.getRespCode() == 0) {
                    JSONObject json = new JSONObject(httpResponse.getData());
                    int productTotal = json.getInt("total");
                } else {
                    brandActivity.showToast(httpResponse.getRespDesc());

                }
            } else {
                brandActivity.showToast("获取商标失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Failure closes the dialog without showing any message.
        brandActivity.dismissProgressDialog();

    }
}
