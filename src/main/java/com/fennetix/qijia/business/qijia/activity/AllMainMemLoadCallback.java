/*
 * Handles one paged request for AllMainMemActivity's main-member list: onStart shows the loading
 * dialog and both outcome methods dismiss it. On response code 0 it appends the page's members to
 * the activity's shared list, refreshes the adapter and sets the no-data view and pull-to-load
 * state. Code 203 shows an alert whose click listener finishes the activity. Any other code, a
 * parse exception or a network failure stops load-more and steps the activity's page counter back
 * by one.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.AllMainMemResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载全部主要人员回调
 */
class AllMainMemLoadCallback extends RequestCallBack<String> {
    final AllMainMemActivity activity;

    AllMainMemLoadCallback(AllMainMemActivity allMainMemActivity) {
        this.activity = allMainMemActivity;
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
                // Code 0 means success; the envelope's data is itself a JSON string holding total,
                // totalPages and list, so it is parsed a second time.
                if (httpResponse.getRespCode() == 0) {
                    JSONObject data = new JSONObject(httpResponse.getData());
                    // A missing total key throws JSONException, which sends the response to the
                    // catch below.
                    data.getInt("total");
                    List<AllMainMemResponse> members = JSON.parseArray(data.getString("list"), AllMainMemResponse.class);
                    // The no-data view reflects only this page: an empty page shows it even if
                    // earlier pages already filled the list.
                    if (members == null || members.size() <= 0) {
                        this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.noDataLayout.setVisibility(View.GONE);
                    }
                    // The totalPages value from each response replaces the activity's previous
                    // value.
                    this.activity.totalPages = data.getInt("totalPages");
                    this.activity.members.addAll(members);
                    this.activity.adapter.notifyDataSetChanged();
                    // Pull-to-load is enabled whenever the list holds any items, then forced off
                    // when the server reports a single page; e.g. totalPages 1 with 8 members
                    // leaves it disabled.
                    if (this.activity.members.size() == 0) {
                        this.activity.listView.setPullLoadEnable(false);
                    } else {
                        this.activity.listView.setPullLoadEnable(true);
                    }
                    if (this.activity.totalPages == 1) {
                        this.activity.listView.setPullLoadEnable(false);
                    }
                } else if (httpResponse.getRespCode() == 203) {
                    String respDesc = httpResponse.getRespDesc();
                    if (TextUtils.isEmpty(respDesc)) {
                        respDesc = "您今天访问的次数太多了，请明天再来吧！";
                    }
                    this.activity.showAlert(respDesc, new AllMainMemBackClickListener(this));
                } else {
                    // Other codes show the server's description and end the load-more animation.
                    this.activity.showToast(httpResponse.getRespDesc());
                    this.activity.listView.stopLoadMore();
                    // Steps the page back once, floored at 1: page 3 becomes 2, page 1 stays 1.
                    this.activity.page = Math.max(1, this.activity.page - 1);
                }
            } else {
                this.activity.showToast("获取专利失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.listView.stopLoadMore();
            this.activity.page = Math.max(1, this.activity.page - 1);
        }
    }

    /**
     * A network failure hides the dialog, shows a fixed failure toast and performs the same
     * load-more stop and page rollback.
     */
    @Override
    public void onFailure(HttpException httpException, String str) {
        this.activity.dismissProgressDialog();
        this.activity.showToast("获取专利失败");
        this.activity.listView.stopLoadMore();
        this.activity.page = Math.max(1, this.activity.page - 1);
    }
}
