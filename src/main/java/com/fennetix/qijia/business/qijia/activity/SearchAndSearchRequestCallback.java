/*
 * Handles the lifecycle of a paged company search for SearchAndSearchActivity. onStart shows a
 * loading dialog, and each outcome closes it. On respCode 0, the page's companies are appended to
 * companyList, the adapter is refreshed and pull-to-load is set from whether the list is empty. A
 * non-zero code, a parse exception or a network failure steps currentPage back by one.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class SearchAndSearchRequestCallback extends RequestCallBack<String> {
    final SearchAndSearchActivity activity;

    SearchAndSearchRequestCallback(SearchAndSearchActivity activity) {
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
                    // getString throws JSONException when "list" is absent, sending control to the
                    // catch before anything is appended.
                    List<CompanyDetailResponse.CompanyDetailResponseBody> companys = JSON.parseArray(object.getString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    activity.companyList.addAll(companys);
                    activity.adapter.notifyDataSetChanged();
                    // Pull-load is decided only by whether the list is empty, because no page
                    // count is read here; 0 companies disables it, and any other count enables it.
                    if (activity.companyList.size() == 0) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                } else {
                    activity.showToast(response.getRespDesc());
                    // currentPage steps back one with a floor of 1: 2 becomes 1, and 1 stays 1.
                    activity.currentPage = Math.max(1, activity.currentPage - 1);
                }
            } else {
                activity.showToast("获取企业失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.currentPage = Math.max(1, activity.currentPage - 1);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissProgressDialog();
        activity.showToast(msg);
        activity.currentPage = Math.max(1, activity.currentPage - 1);
    }
}
