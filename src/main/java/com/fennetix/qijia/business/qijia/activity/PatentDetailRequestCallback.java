/*
 * Loads one patent's details into PatentDetailActivity through an xUtils request callback. onStart
 * shows a loading dialog, and each outcome closes it first. On respCode 0, the data object is
 * parsed and nine fpp_ fields are copied into the activity's text views before detailLayout is
 * made visible. Any other code shows the server's description, and a network failure shows a fixed
 * network-error text.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class PatentDetailRequestCallback extends RequestCallBack<String> {

    final PatentDetailActivity activity;

    PatentDetailRequestCallback(PatentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Closed before the try, so the dialog goes away on every branch, including a thrown
        // exception.
        activity.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                int respCode = response.getRespCode();
                if (respCode == 0) {
                    // Parsing data into a JSONObject here comes before any view is touched, so a
                    // parse failure leaves every view unchanged.
                    JSONObject object = new JSONObject(response.getData());
                    // 专利信息
                    System.out.println("datashujui" + response.getData());
                    // optString returns an empty string for a missing key, so one absent field
                    // blanks its own view without stopping the others.
                    String fpp_mc = object.optString("fpp_mc");
                    String fpp_sqh = object.optString("fpp_sqh");
                    String fpp_sqr = object.optString("fpp_sqr");
                    String fpp_type = object.optString("fpp_type");
                    String fpp_classnum = object.optString("fpp_classnum");
                    String fpp_sqzlqr = object.optString("fpp_sqzlqr");
                    String fpp_fmsjr = object.optString("fpp_fmsjr");
                    String fpp_flzt = object.optString("fpp_flzt");
                    String fpp_xxjs = object.optString("fpp_xxjs");
                    // 填充数据
                    activity.typeByAllView.setText(fpp_classnum);
                    activity.nameView.setText(fpp_mc);
                    activity.dateView.setText(fpp_sqzlqr);
                    activity.createView.setText(fpp_fmsjr);
                    // Only status and description get the fixed no-information fallback when
                    // empty; the rest show their value as is.
                    activity.stateView.setText(StringUtils.isEmpty(fpp_flzt) ? "暂无信息" : fpp_flzt);

                    activity.detailView.setText(StringUtils.isEmpty(fpp_xxjs) ? "暂无信息" : fpp_xxjs);
                    activity.numberView.setText(fpp_sqh);
                    activity.applicationView.setText(fpp_sqr);
                    activity.typeView.setText(fpp_type);

                    // Made visible only after every view has been filled, so a thrown exception
                    // keeps the layout in its prior state.
                    activity.detailLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.showToast(response.getRespDesc());
                }
            } else {
                activity.showToast("获取数据失败");
            }
        } catch (Exception e) {
            // Errors are only printed; no toast is shown for a parse failure.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissProgressDialog();
        // Shows a fixed network-error text whatever error and msg contain.
        activity.showToast("网络异常");
    }
}
