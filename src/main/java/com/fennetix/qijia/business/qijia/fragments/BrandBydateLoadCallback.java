/*
 * Callback for a paged trademark-by-date request made by BrandBydateFragment. A zero code appends
 * the page's list to the fragment's logos, stores totalPages and decides whether pull-to-load
 * stays enabled. Code 203 shows a dialog whose button pops the fragment. Other codes, parse errors
 * and network failures stop the load-more spinner and step pageNumber back by one.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.RegisterLogoByDate;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class BrandBydateLoadCallback extends RequestCallBack<String> {
    final BrandBydateFragment fragment;

    BrandBydateLoadCallback(BrandBydateFragment fragment) {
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
                    JSONObject data = new JSONObject(resp.getData());
                    // totalPages is stored before the list is parsed, so it is already updated if
                    // parsing the list throws and the catch runs.
                    fragment.totalPages = data.getInt("totalPages");
                    List<RegisterLogoByDate> pageLogos = JSON.parseArray(data.getString("list"), RegisterLogoByDate.class);
                    // Pages accumulate: each success adds to the existing logos instead of
                    // replacing them.
                    fragment.logos.addAll(pageLogos);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.logos.size()==0){
                        fragment.listView.setPullLoadEnable(false);
                    }else {
                        fragment.listView.setPullLoadEnable(true);
                    }
                    // This runs after the size check, so a single page turns loading off even when
                    // logos is not empty; for example, totalPages 1 with 20 items ends with
                    // loading disabled.
                    if (fragment.totalPages == 1) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                }else if (resp.getRespCode() == 203){
                    String respDesc = resp.getRespDesc();
                    if (TextUtils.isEmpty(respDesc)){
                        // An empty description falls back to a fixed daily-limit message.
                        respDesc = "您今天访问的次数太多了，请明天再来吧！";
                    }
                    fragment.showSingleDialog(respDesc, new PopBackClickListener2(this));
                } else {
                    fragment.showToastCry(resp.getRespDesc());
                    fragment.listView.stopLoadMore();
                    // Math.max keeps pageNumber at least 1: from 3 it goes to 2, and from 1 it
                    // stays 1.
                    fragment.pageNumber = Math.max(1, fragment.pageNumber - 1);
                }

            } else {
                fragment.showToastCry("获取商标失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.stopLoadMore();
            fragment.pageNumber = Math.max(1, fragment.pageNumber - 1);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.dismissProgressDialog();
        fragment.listView.stopLoadMore();
        fragment.pageNumber = Math.max(1, fragment.pageNumber - 1);
    }
}
