/*
 * Handles the job-category statistics response for EmploySortedByJobFragment, following the area
 * list flow with a different statisticsMap key. onStart shows the progress dialog and both
 * outcomes dismiss it. On code 0 the categories are appended to the fragment's areas list, the
 * adapter is refreshed and emptyLayout is shown only when the list is empty. Other codes toast the
 * server's description, and a null response toasts a fixed message.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class JobCategoryCallBack extends RequestCallBack<String> {
    final EmploySortedByJobFragment fragment;

    JobCategoryCallBack(EmploySortedByJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissProgressDialog();
        // Any exception in this block, including a missing total or statisticsMap key, is only
        // printed, and the list stays unchanged.
        try {
            HttpResponse result = null;
            if (responseInfo != null) {
                result = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (result.getRespCode() == 0) {
                    JSONObject data = new JSONObject(result.getData());
                    // The response total is stored in totalCount.
                    this.fragment.totalCount = data.getInt("total");
                    JSONObject statisticsMap = new JSONObject(data.getString("statisticsMap"));
                    // Categories parse into AreaInfo beans, the same type that
                    // JobAreaItemClickListener passes on.
                    List<AreaInfo> areas = JSON.parseArray(statisticsMap.getString("职位类别"), AreaInfo.class);
                    // Appends, so repeated successes without clearing repeat entries.
                    this.fragment.areas.addAll(areas);
                    this.fragment.adapter.notifyDataSetChanged();
                    if (this.fragment.areas.size() == 0) {
                        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.emptyLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.fragment.showToastCry(result.getRespDesc());
                }
            } else {
                this.fragment.showToastCry("获取职位列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        this.fragment.showProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        this.fragment.dismissProgressDialog();
    }
}
