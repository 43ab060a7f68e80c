/*
 * Handles the news part of the company-detail response for DetailHomeFragment. On code 0 it stores
 * the parsed body, the news object, its total and its list array, then calls bindNewsData; other
 * codes and a null response do nothing. It shows no progress dialog at start or on success, but
 * onFailure dismisses one.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class NewsCallBack extends RequestCallBack<String> {
    final DetailHomeFragment fragment;

    NewsCallBack(DetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        HttpResponse result = null;
        // Any exception, such as a missing news object or total, is printed, and bindNewsData is
        // skipped.
        try {
            if (responseInfo != null) {
                result = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (result.getRespCode() == 0) {
                    // This overwrites companyDetailBodyCopy, the same field that
                    // CompanyDetailCallBack and CardListCallBack set, so the last response to
                    // arrive wins.
                    this.fragment.companyDetailBodyCopy = JSON.parseObject(result.getData(), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    JSONObject jsonObject = new JSONObject(result.getData());
                    if (jsonObject != null) {
                        this.fragment.detailJson = jsonObject.getJSONObject("news");
                        this.fragment.newsTotal  = this.fragment.detailJson.getInt("total");
                        this.fragment.newsArray = this.fragment.detailJson.getJSONArray("list");
                        this.fragment.bindNewsData();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        this.fragment.dismissProgressDialog();
    }
}
