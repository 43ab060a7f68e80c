/*
 * Fills BrandBytypeFragment's trademark-class list from a single request. On a zero code it reads
 * data.statisticsMap, parses the array stored under the trademark-class key into
 * RegisterLogoByType items, appends them to types and refreshes adapter2.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.RegisterLogoByType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class BrandBytypeLoadCallback extends RequestCallBack<String> {
    final BrandBytypeFragment fragment;

    BrandBytypeLoadCallback(BrandBytypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog(false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                HttpResponse resp = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (resp.getRespCode() == 0) {
                    System.out.println("typeresponse.getData()" + resp.getData());
                    JSONObject data = new JSONObject(resp.getData());
                    JSONObject statisticsMap = data.getJSONObject("statisticsMap");
                    // getString throws if statisticsMap lacks that key, and the catch below only
                    // logs it, leaving types unchanged.
                    List<RegisterLogoByType> logoTypes = JSON.parseArray(statisticsMap.getString("商标分类"), RegisterLogoByType.class);
                    fragment.types.addAll(logoTypes);
                    fragment.adapter2.notifyDataSetChanged();
                } else {
                    fragment.showToastCry(resp.getRespDesc());
                }

            } else {
                fragment.showToastCry("获取商标失败");
            }
        } catch (Exception e) {
            // Errors are only printed; unlike the by-date callback, there is no paging state to
            // step back.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A failure only closes the progress dialog; no message is shown.
        fragment.dismissProgressDialog();
    }
}
