/*
 * Parses a company list reply for AllGudongActivity and fills three of its lists. The body is
 * parsed as HttpResponse, and its data JSON is read for "total" and "list". The empty view is
 * shown or hidden, and memberList, extraList and dataList are cleared. Each "list" entry is then
 * sorted by its "type" into memberList or extraList, while dataList receives every entry before
 * the adapter is notified. A failed request only dismisses the dialog.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CompanyListCallback extends RequestCallBack<String> {
    final AllGudongActivity activity;
    final String subTag;

    CompanyListCallback(final AllGudongActivity activity, final String subTag) {
        super();

        this.activity = activity;
        this.subTag = subTag;
    }

    @Override
    public void onStart() {
        // The loading dialog is shown only when no sub-tag was passed, so the refresh that passes
        // "isFresh" loads without it.
        if (subTag == null) {
            activity.showLoadingDialog(false);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        activity.dismissProgressDialog();

        // Any JSON or parse error is caught and only printed, leaving the lists as they stood at
        // the moment it was thrown.
        try {

            if (info != null) {
                HttpResponse response = JSON.parseObject(info.result, HttpResponse.class);

                if (response.getRespCode() == 0) {

                    JSONObject data = new JSONObject(response.getData());
                    // The value is not kept, but getInt throws if "total" is missing or not a
                    // number, so such a reply ends in the catch before any list is cleared.
                    data.getInt("total");
                    JSONArray items = data.getJSONArray("list");

                    // companies is parsed from the same "list" array as items, so dataList holds
                    // every item while member and extra lists hold a split of it.
                    List<CompanyDetailResponse.CompanyDetailResponseBody> companies = JSON.parseArray(data.optString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);

                    if (companies != null && companies.size() > 0) {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    else {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                    if (activity.memberList != null) {
                        activity.memberList.clear();
                    }
                    if (activity.extraList != null) {
                        activity.extraList.clear();
                    }
                    if(activity.dataList != null){
                        activity.dataList.clear();
                    }

                    // Types "1" and "2" go to memberList and anything else, including a missing
                    // type read as "", goes to extraList; for types "1", "3", "2" memberList gets
                    // entries 0 and 2 and extraList gets entry 1.
                    for (int i = 0; i < items.length(); i++) {
                        String type = items.getJSONObject(i).optString("type");
                        if (!"2".equals(type) && !"1".equals(type)) {
                            CompanyDetailResponse.CompanyDetailResponseBody item = JSON.parseObject(items.optString(i), CompanyDetailResponse.CompanyDetailResponseBody.class);
                            activity.extraList.add(item);
                        }
                        else {
                            CompanyDetailResponse.CompanyDetailResponseBody memberItem = JSON.parseObject(items.optString(i), CompanyDetailResponse.CompanyDetailResponseBody.class);
                            activity.memberList.add(memberItem);

                        }
                    }
                    // dataList keeps all entries in reply order, and ItemClickListener indexes
                    // into it by list position.
                    activity.dataList.addAll(companies);
                    activity.adapter.notifyDataSetChanged();
                }
                else {
                    activity.showToast(response.getRespDesc());
                }
            }
            else {
                // A null ResponseInfo shows a fixed failure message and leaves the lists
                // untouched.
                activity.showToast("获取招聘列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(HttpException e, String msg) {
        // On failure no message is shown and the lists keep their previous contents.
        activity.dismissProgressDialog();
    }
}
