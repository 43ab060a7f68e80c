/*
 * Handles the company-detail response used for the people list and the recommended companies on
 * DetailHomeFragment. The showProgress flag decides whether onStart shows the progress dialog and
 * onSuccess dismisses it. On code 0 it stores the parsed body, the wrsdList object with its total,
 * card list and raw array, and the recommendCompanys array in both raw and parsed form. It then
 * calls bindRenmaiData and bindCheckData.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class CardListCallBack extends RequestCallBack<String> {
    final boolean showProgress;
    final DetailHomeFragment fragment;

    CardListCallBack(DetailHomeFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Dismissal follows the same flag as onStart, so a request made with showProgress false
        // leaves any dialog alone on success.
        if(showProgress)
            this.fragment.dismissProgressDialog();
        // Any exception in this block is only printed, and fields set before it stay set.
        try {
            HttpResponse result = null;
            if (responseInfo != null) {
                result = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (result.getRespCode() == 0) {
                    this.fragment.companyDetailBodyCopy = JSON.parseObject(result.getData(), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    JSONObject jsonObject = new JSONObject(result.getData());
                    if (jsonObject != null) {
                        this.fragment.renmaiJson = jsonObject.getJSONObject("wrsdList");
                        this.fragment.renmaiTotal = this.fragment.renmaiJson.getLong("total");
                        // The same list is kept twice: cardList holds parsed CardInfoNew beans and
                        // renmaiArray holds the raw JSONArray.
                        this.fragment.cardList = JSON.parseArray(this.fragment.renmaiJson.optString("list"), CardInfoNew.class);
                        this.fragment.renmaiArray = this.fragment.renmaiJson.getJSONArray("list");
                        // followCountStr is filled by CompanyDetailCallBack from attentionNumber.
                        // A non-numeric value throws here, and the catch then skips the
                        // recommended companies and both bind calls.
                        if (this.fragment.followCountStr != null) {
                            this.fragment.followCount = Integer.valueOf(this.fragment.followCountStr);
                        }
                        this.fragment.checkArray = jsonObject.getJSONArray("recommendCompanys");
                        List<CompanyDetailResponse.CompanyDetailResponseBody> companyArray = null;
                        companyArray = JSON.parseArray(jsonObject.getString("recommendCompanys"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                        // companyDetails is appended to, not replaced.
                        this.fragment.companyDetails.addAll(companyArray);
                        this.fragment.bindRenmaiData();
                        this.fragment.bindCheckData();
                    }
                }
            } else {
                this.fragment.dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if(showProgress)
            this.fragment.showProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        this.fragment.dismissProgressDialog();
    }
}
