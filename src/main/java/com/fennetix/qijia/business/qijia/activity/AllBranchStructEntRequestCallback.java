/*
 * Handles the lifecycle of a paged company-list request for AllBranchStructEntActivity and writes
 * each result straight into that activity's fields. onStart shows a loading dialog, and both
 * onSuccess and onFailure close it first. On respCode 0, the page's companies are appended to the
 * activity's list, maxPage is stored, the adapter is refreshed and pull-to-load is switched on or
 * off. A non-zero code, a thrown parse exception or a network failure stops the load-more spinner
 * and steps the page counter back.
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

class AllBranchStructEntRequestCallback extends RequestCallBack<String> {
    /**
     * Activity whose list, adapter, page counters, list view and dialogs this callback reads and
     * changes directly.
     */
    final AllBranchStructEntActivity activity;

    AllBranchStructEntRequestCallback(AllBranchStructEntActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Dismissed before the try, so the dialog closes on every branch, including a thrown
        // exception.
        activity.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                // The body is read as an envelope with respCode, respDesc and data, and data is
                // then parsed again into a JSONObject.
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                int respCode = response.getRespCode();
                if (respCode == 0) {
                    JSONObject object = new JSONObject(response.getData());
                    int total = object.getInt("total");
                    // getInt throws JSONException when totalPages is absent, which sends control
                    // to the catch before anything is appended.
                    activity.maxPage = object.getInt("totalPages");
                    List<CompanyDetailResponse.CompanyDetailResponseBody> companys = JSON.parseArray(object.getString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    // Pages are appended rather than replaced, so the list grows across load-more
                    // calls.
                    activity.companies.addAll(companys);
                    activity.adapter.notifyDataSetChanged();
                    // Pull-load is enabled whenever any company is held, then forced off below if
                    // there is only one page; 10 companies with maxPage 1 ends disabled, and 10
                    // with maxPage 3 ends enabled.
                    if (activity.companies.size() == 0) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                    if (activity.maxPage == 1) {
                        activity.listView.setPullLoadEnable(false);
                    }
                } else {
                    activity.showToast(response.getRespDesc());
                    activity.listView.stopLoadMore();
                    // Steps the page counter back one, never below 1: page 3 becomes 2, and page 1
                    // stays 1.
                    activity.pageNumber = Math.max(1, activity.pageNumber - 1);
                }
            } else {
                activity.showToast("获取企业失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.listView.stopLoadMore();
            activity.pageNumber = Math.max(1, activity.pageNumber - 1);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissProgressDialog();
        activity.showToast(msg);
        activity.listView.stopLoadMore();
        activity.pageNumber = Math.max(1, activity.pageNumber - 1);
    }
}
