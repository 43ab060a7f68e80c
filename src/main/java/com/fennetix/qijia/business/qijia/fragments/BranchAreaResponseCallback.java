/*
 * Handles the HTTP request that loads area statistics for a company's branch structure. onStart
 * shows the progress dialog and each outcome dismisses it. A successful reply stores the total and
 * appends the parsed areas to the fragment's list.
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

class BranchAreaResponseCallback extends RequestCallBack<String> {
    final BranchStructSortedByArea fragment;

    BranchAreaResponseCallback(BranchStructSortedByArea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.showProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissProgressDialog();
        try {
            if(responseInfo != null) {
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if(response.getRespCode() == 0) {
                    JSONObject data = new JSONObject(response.getData());
                    this.fragment.totalCount = data.getInt("total");
                    JSONObject statisticsMap = new JSONObject(data.getString("statisticsMap"));
                    // The areas sit as a JSON array string under one key of statisticsMap, which
                    // is itself a string inside data.
                    String area = statisticsMap.getString("\u6240\u5728\u5730\u533a");
                    List area_list = JSON.parseArray(area, AreaInfo.class);
                    // The empty layout follows this reply alone and is checked before the append,
                    // so a null or empty array shows it even if areaList already has rows.
                    if (area_list != null && area_list.size() > 0) {
                        this.fragment.emptyLayout.setVisibility(View.GONE);
                    } else {
                        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    this.fragment.areaList.addAll(area_list);
                    this.fragment.adapter.notifyDataSetChanged();
                    // Once set as the list's empty view, emptyLayout is shown by the list itself
                    // whenever the adapter has no rows.
                    this.fragment.listView.setEmptyView(this.fragment.emptyLayout);
                } else {
                    // A non-zero response code shows the server description and leaves the list
                    // untouched.
                    this.fragment.showToastCry(response.getRespDesc());
                }
            } else {
                this.fragment.showToastCry("\u83b7\u53d6\u804c\u4f4d\u5217\u8868\u5931\u8d25");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike the bidding callback, a network failure here only dismisses the dialog and
        // changes no layout.
        this.fragment.dismissProgressDialog();
    }
}
