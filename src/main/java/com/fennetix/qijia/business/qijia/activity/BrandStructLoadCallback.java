/*
 * Handles one paged company-list request for BrandStructByGroup, showing the loading dialog on
 * start and dismissing it on either outcome. For code 0 it records the total count and page count,
 * appends the parsed CompanyDetailResponseBody entries to the activity's companies list, refreshes
 * the adapter and sets pull-to-load. Error codes, parse exceptions and network failures stop
 * load-more and roll the page counter back by one, with a floor of 1.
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

/**
 * 加载品牌结构集团列表数据回调
 */
class BrandStructLoadCallback extends RequestCallBack<String> {
    final BrandStructByGroup activity;

    BrandStructLoadCallback(BrandStructByGroup brandStructByGroup) {
        this.activity = brandStructByGroup;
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
                    JSONObject data = new JSONObject(httpResponse.getData());
                    int total = data.getInt("total");
                    // The total is kept as text; e.g. 57 becomes "57".
                    this.activity.totalCount = total + "";
                    this.activity.maxPage = data.getInt("totalPages");
                    List companies = JSON.parseArray(data.getString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    // Entries are appended, so each page adds to the rows of earlier pages rather
                    // than replacing them.
                    this.activity.companies.addAll(companies);
                    this.activity.adapter.notifyDataSetChanged();
                    // Pull-to-load stays on while the list has rows, then is forced off when
                    // maxPage is 1.
                    if (this.activity.companies.size() == 0) {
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
                    // Rollback example: page 2 becomes 1, and page 1 stays 1 because of the floor.
                    this.activity.page = Math.max(1, this.activity.page - 1);
                }
            } else {
                // A null responseInfo only shows a toast, without the load-more stop and rollback.
                this.activity.showToast("获取企业失败");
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
        // The HTTP library's failure message is shown as it stands.
        this.activity.showToast(str);
        this.activity.listView.stopLoadMore();
        this.activity.page = Math.max(1, this.activity.page - 1);
    }
}
