/*
 * Handles the response of the area-statistics request for EmploySortedByAreaFragment. onStart
 * shows the progress dialog, and both onSuccess and onFailure dismiss it. On code 0 the data is
 * parsed for a total count and for the area list under statisticsMap; the areas are appended to
 * the fragment's list, the adapter is refreshed and the empty view is toggled. Other codes show
 * the server's description as a toast.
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

class AreaListCallBack extends RequestCallBack<String> {
    final EmploySortedByAreaFragment fragment;

    AreaListCallBack(EmploySortedByAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissProgressDialog();
        // Any exception in this block, such as a missing key, is only printed, so the list and the
        // empty view stay as they were.
        try {
            HttpResponse result = null;
            if (responseInfo != null) {
                result = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (result.getRespCode() == 0) {
                    JSONObject data = new JSONObject(result.getData());
                    this.fragment.totalCount = data.getInt("total");
                    JSONObject statisticsMap = new JSONObject(data.getString("statisticsMap"));
                    List<AreaInfo> areas = JSON.parseArray(statisticsMap.getString("招聘地区"), AreaInfo.class);
                    // Appends to any existing entries, so a second success without clearing areas
                    // lists each area twice.
                    this.fragment.areas.addAll(areas);
                    this.fragment.adapter.notifyDataSetChanged();
                    if (this.fragment.areas.size() == 0) {
                        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.noDataLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.fragment.showToastCry(result.getRespDesc());
                }
            } else {
                this.fragment.showToastCry("获取区域列表失败");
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
