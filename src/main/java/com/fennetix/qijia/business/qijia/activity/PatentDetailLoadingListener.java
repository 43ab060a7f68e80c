/*
 * Fills PatentDetailActivity's views from a patent-detail reply delivered through
 * HttpRequestAsyncTask's loading callbacks. onPreExecute shows a message dialog, and onComplete
 * hands both the response object and the raw JSON to showPatentInfo. showPatentInfo closes the
 * dialog, parses the JSON into an HttpResponse and, on respCode 0 with data present, copies nine
 * fpp_ fields into text views and reveals detailLayout.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

import org.json.JSONObject;

class PatentDetailLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final PatentDetailActivity activity;

    PatentDetailLoadingListener(PatentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response, String json) {
        // The cast needs the task to deliver an HttpResponse or null; any other type throws
        // ClassCastException here, outside showPatentInfo's try.
        showPatentInfo((HttpResponse) response,json);
    }

    @Override
    public void onPreExecute() {
        // The second argument is passed as false to showMessageDialog.
        activity.showMessageDialog("正在加载信息...", false);
    }

    /***
     * 填充专利具体信息
     */

    public void showPatentInfo(HttpResponse response, String json) {
        // Dismissed before the try, so the dialog closes even when parsing throws.
        activity.dismissProgressDialog();
        try {
            if (json != null) {
                // The response argument is replaced by parsing json, so only the json string
                // decides what is shown.
                response = JSON.parseObject(json, HttpResponse.class);

                int respCode = response.getRespCode();

                if (respCode == 0) {

                    // When data is null nothing is filled and no toast is shown, so the views keep
                    // their previous contents.
                    if (response.getData() != null) {

                        JSONObject object = new JSONObject(response.getData());

                        // 专利信息
                        System.out.println("datashujui" + response.getData());
                        // optString yields an empty string for an absent key instead of throwing,
                        // so a missing field blanks its view rather than aborting the fill.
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
                        // Status and description fall back to a fixed no-information text when
                        // empty, while the other seven views show the raw value, possibly empty.
                        activity.stateView.setText(StringUtils.isEmpty(fpp_flzt) ? "暂无信息" : fpp_flzt);

                        activity.detailView.setText(StringUtils.isEmpty(fpp_xxjs) ? "暂无信息" : fpp_xxjs);
                        activity.numberView.setText(fpp_sqh);
                        activity.applicationView.setText(fpp_sqr);
                        activity.typeView.setText(fpp_type);

                        // Revealed only on this fully successful path, so any error leaves
                        // detailLayout with the visibility the activity gave it.
                        activity.detailLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.showToast(response.getRespDesc());
                }

            } else {
                activity.showToast("获取数据失败");
            }

        } catch (Exception e) {
            // An exception, such as a JSONException from malformed data, is only printed, and the
            // views keep whatever they showed.
            e.printStackTrace();
        }

    }
}
