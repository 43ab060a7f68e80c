/*
 * Fetches patent counts by category and appends them to the fragment's typeList. The reply is an
 * HttpResponse wrapper. When its code is 0, its data string is parsed, the statisticsMap object is
 * read, and the array under a fixed Chinese key becomes PatentByType items. A network failure only
 * closes the progress dialog, with no message.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.PatentByType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class PatentBytypeRequestCallback extends RequestCallBack<String> {

    final PatentBytypeFragment fragment;

    PatentBytypeRequestCallback(PatentBytypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog(false);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.dismissProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        fragment.dismissProgressDialog();
        try {
            if (stringResponseInfo != null) {
                HttpResponse response = JSON.parseObject(stringResponseInfo.result, HttpResponse.class);
                if (response.getRespCode() == 0) {
                    JSONObject json = new JSONObject(response.getData());
                    JSONObject statisticsMap = json.getJSONObject("statisticsMap");
                    // The key is a literal string and must match the server's key exactly, or
                    // getString throws and the catch below leaves the list unchanged.
                    List<PatentByType> patentBytypes = JSON.parseArray(statisticsMap.getString("专利分类"), PatentByType.class);
                    // Items are appended, so a second successful call adds the categories again
                    // after the first set.
                    fragment.typeList.addAll(patentBytypes);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.showToastCry(response.getRespDesc());
                }
            } else {
                // A null response shows a toast; exceptions are only printed, so the user sees no
                // message for a parse error.
                fragment.showToastCry("获取商标失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
