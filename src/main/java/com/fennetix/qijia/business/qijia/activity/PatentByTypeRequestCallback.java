/*
 * Handles the lifecycle of a paged patent request for PatentByTypeActivity, writing results into
 * that activity's fields. onStart shows a loading dialog, and each outcome closes it. On respCode
 * 0, the page's patents are appended, totalPages is stored, the adapter is refreshed and
 * pull-to-load is set. A non-zero code, a parse exception or a network failure stops load-more and
 * steps the page counter back.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.PatentByDate;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class PatentByTypeRequestCallback extends RequestCallBack<String> {
    final PatentByTypeActivity activity;

    PatentByTypeRequestCallback(PatentByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Closed before the try, so no branch leaves the dialog open.
        activity.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                int respCode = response.getRespCode();
                if (respCode == 0) {
                    JSONObject object = new JSONObject(response.getData());
                    // getString throws JSONException when "list" is absent, which sends control to
                    // the catch.
                    List<PatentByDate> patents = JSON.parseArray(object.getString("list"), PatentByDate.class);
                    // totalPages is read before addAll, so if it is missing the exception skips
                    // the append and no partial page is added.
                    activity.totalPages = object.getInt("totalPages");
                    activity.patents.addAll(patents);
                    activity.patentAdapter.notifyDataSetChanged();
                    // Pull-load is on while any patent is held, then forced off when totalPages is
                    // 1; 8 patents with totalPages 1 ends disabled.
                    if (activity.patents.size() == 0) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                    if (activity.totalPages == 1) {
                        activity.listView.setPullLoadEnable(false);
                    }
                } else {
                    activity.showToast(response.getRespDesc());
                    activity.listView.stopLoadMore();
                    // Page counter steps back one with a floor of 1: 4 becomes 3, and 1 stays 1.
                    activity.page = Math.max(1, activity.page - 1);
                }
            } else {
                activity.showToast("获取专利失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.listView.stopLoadMore();
            activity.page = Math.max(1, activity.page - 1);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissProgressDialog();
        activity.showToast(msg);
        activity.listView.stopLoadMore();
        activity.page = Math.max(1, activity.page - 1);
    }
}
