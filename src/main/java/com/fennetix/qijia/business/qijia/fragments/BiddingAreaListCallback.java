/*
 * Handles the HTTP request that loads area statistics for the bidding-by-area screen. onStart
 * shows the progress dialog, and success or failure dismisses it. A successful reply stores the
 * total, appends the parsed areas to the fragment's list and toggles the empty layout.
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

class BiddingAreaListCallback extends RequestCallBack<String> {
    final BiddingSortedByAreaFragment fragment;

    BiddingAreaListCallback(BiddingSortedByAreaFragment fragment) {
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
                // A response code of 0 means success. Any other code shows the server's
                // description as an error toast and leaves the list as it was.
                if(response.getRespCode() == 0) {
                    JSONObject data = new JSONObject(response.getData());
                    this.fragment.totalCount = data.getInt("total");
                    // The areas arrive as a JSON array string under one key of the statisticsMap
                    // object, which sits inside data, so the reply is unwrapped three times.
                    JSONObject statisticsMap = new JSONObject(data.getString("statisticsMap"));
                    String area = statisticsMap.getString("\u5730\u533a");
                    List area_list = JSON.parseArray(area, AreaInfo.class);
                    // Areas are appended, not replaced, so a second successful reply without
                    // clearing areaList doubles the rows. The empty layout then follows the size
                    // of the whole list.
                    this.fragment.areaList.addAll(area_list);
                    this.fragment.adapter.notifyDataSetChanged();
                    if(this.fragment.areaList.size() == 0) {
                        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.emptyLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.fragment.showToastCry(response.getRespDesc());
                }
            } else {
                this.fragment.showToastCry("\u83b7\u53d6\u533a\u57df\u5217\u8868\u5931\u8d25");
            }
        } catch (Exception e) {
            // Parse errors are only printed; the progress dialog was already dismissed at the top.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure shows the empty layout whatever rows the list already holds.
        this.fragment.dismissProgressDialog();
        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
}
