/*
 * Handles the request for AllPatentActivity's patent data: onStart shows the loading dialog and
 * both outcome methods dismiss it. On success it parses the envelope into HttpResponse and, for
 * code 0, parses the PatentByDate list and the total out of the nested data string. A nonzero code
 * toasts the server's description, a null response toasts a fixed message, and parse exceptions
 * are only printed.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.PatentByDate;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 加载全部专利回调
 */
class AllPatentLoadCallback extends RequestCallBack<String> {
    final AllPatentActivity activity;

    AllPatentLoadCallback(AllPatentActivity allPatentActivity) {
        this.activity = allPatentActivity;
    }

    @Override
    public void onStart() {
        this.activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                HttpResponse httpResponse = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (httpResponse.getRespCode() == 0) {
                    // The envelope's data is a nested JSON string, so it is parsed again with
                    // org.json before fastjson reads its list.
                    JSONObject data = new JSONObject(httpResponse.getData());
                    JSON.parseArray(data.getString("list"), PatentByDate.class);
                    data.getInt("total");
                } else {
                    this.activity.showToast(httpResponse.getRespDesc());
                }
            } else {
                this.activity.showToast("获取专利失败");
            }
        } catch (Exception e) {
            // Malformed JSON or a missing list or total key ends up here and is only logged; the
            // dialog is already dismissed by then.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // A network failure hides the loading indicator and shows the library's message.
        this.activity.dismissProgressDialog();
        this.activity.showToast(str);
    }
}
