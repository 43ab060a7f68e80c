/*
 * Handles one paged bidding-list request for BiddingAreaListActivity: the loading dialog shows on
 * start and is dismissed on either outcome. For code 0 it stores totalPages in maxPage, appends
 * the parsed Bidding entries to the activity's items, refreshes the adapter and sets pull-to-load.
 * An error code, a parse exception or a network failure stops load-more and steps the page counter
 * back by one, never below 1.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.Bidding;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载招投标列表回调
 */
class BiddingAreaLoadCallback extends RequestCallBack<String> {
    final BiddingAreaListActivity activity;

    BiddingAreaLoadCallback(BiddingAreaListActivity biddingAreaListActivity) {
        this.activity = biddingAreaListActivity;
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
                    // The envelope's data is a nested JSON string, parsed again to reach
                    // totalPages and list.
                    JSONObject data = new JSONObject(httpResponse.getData());
                    this.activity.maxPage = data.getInt("totalPages");
                    List biddings = JSON.parseArray(data.getString("list"), Bidding.class);
                    this.activity.items.addAll(biddings);
                    this.activity.adapter.notifyDataSetChanged();
                    // Pull-to-load is on while items exist and forced off for a single page; e.g.
                    // maxPage 1 with 10 items disables it.
                    if (this.activity.items.size() == 0) {
                        this.activity.listView.setPullLoadEnable(false);
                    } else {
                        this.activity.listView.setPullLoadEnable(true);
                    }
                    if (this.activity.maxPage == 1) {
                        this.activity.listView.setPullLoadEnable(false);
                    }
                } else {
                    this.activity.showToast(httpResponse.getRespDesc());
                    this.activity.listView.stopLoadMore();
                    // Rollback example: page 4 becomes 3, and page 1 stays 1.
                    this.activity.page = Math.max(1, this.activity.page - 1);
                }
            } else {
                // A null responseInfo only shows a toast; load-more is not stopped and the page is
                // not rolled back.
                this.activity.showToast("获取招投标列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.listView.stopLoadMore();
            this.activity.page = Math.max(1, this.activity.page - 1);
        }
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        this.activity.dismissProgressDialog();
        // The failure message from the HTTP library is shown as the toast.
        this.activity.showToast(str);
        this.activity.listView.stopLoadMore();
        this.activity.page = Math.max(1, this.activity.page - 1);
    }
}
