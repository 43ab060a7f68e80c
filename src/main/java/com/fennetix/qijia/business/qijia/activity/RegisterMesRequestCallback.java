/*
 * Loads one company's registration details into eight text views of RegisterMesActivity through an
 * xUtils request callback. onStart shows a loading dialog, and each outcome closes it. On respCode
 * 0 with data present, eight fields are read with optString, and each view shows its value or a
 * fixed no-data text. A non-zero code shows the server's description, and a network failure shows
 * the library's message.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class RegisterMesRequestCallback extends RequestCallBack<String> {
    final RegisterMesActivity activity;

    RegisterMesRequestCallback(RegisterMesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Closed before the try, so the dialog is dismissed on every branch.
        activity.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                int respCode = response.getRespCode();
                if (respCode == 0) {
                    // Null data skips the fill with no toast, leaving the views as they were.
                    if (response.getData() != null) {
                        // Parsed before any view is set, so a malformed data string changes no
                        // view.
                        JSONObject object = new JSONObject(response.getData());
                        // 公司信息
                        String fei_regcap = object.optString("fei_regcap");
                        String epp_name = object.optString("epp_name");
                        String fei_enttypename = object.optString("fei_enttypename");
                        String fei_esdate = object.optString("fei_esdate");
                        String fei_entstatusname = object.optString("fei_entstatusname");
                        String fei_indcodename_lv2 = object.optString("fei_indcodename_lv2");
                        String fei_dom = object.optString("fei_dom");
                        String fei_totalscpoe = object.optString("fei_totalscpoe");
                        // 填充数据
                        activity.capitalView.setText(StringUtils.isEmpty(fei_regcap) ? "暂无数据" : fei_regcap);
                        // Each of the eight views uses the same rule: an absent key makes
                        // optString return "", which StringUtils.isEmpty then swaps for the
                        // no-data text.
                        activity.legalPersonView.setText(StringUtils.isEmpty(epp_name) ? "暂无数据" : epp_name);
                        activity.companyTypeView.setText(StringUtils.isEmpty(fei_enttypename) ? "暂无数据" : fei_enttypename);
                        activity.establishDateView.setText(StringUtils.isEmpty(fei_esdate) ? "暂无数据" : fei_esdate);
                        activity.businessStatusView.setText(StringUtils.isEmpty(fei_entstatusname) ? "暂无数据" : fei_entstatusname);
                        activity.industryView.setText(StringUtils.isEmpty(fei_indcodename_lv2) ? "暂无数据" : fei_indcodename_lv2);
                        activity.addressView.setText(StringUtils.isEmpty(fei_dom) ? "暂无数据" : fei_dom);
                        activity.scopeView.setText(StringUtils.isEmpty(fei_totalscpoe) ? "暂无数据" : fei_totalscpoe);
                    }
                } else {
                    activity.showToast(response.getRespDesc());
                }
            } else {
                activity.showToast("获取数据失败");
            }
        } catch (Exception e) {
            // Errors are only printed, with no toast; the views keep their previous text.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissProgressDialog();
        // Shows the message text supplied by the library for the failure.
        activity.showToast(msg);
    }
}
