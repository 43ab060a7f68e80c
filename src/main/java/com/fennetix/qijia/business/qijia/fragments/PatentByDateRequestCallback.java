/*
 * Fetches a page of patents by date and adds it to the fragment's patentList. onStart shows a
 * progress dialog, and each outcome closes it. A network failure, a non-zero code other than 203,
 * or a parse exception stops the load-more footer and steps currentPage back by one. Code 203
 * instead shows a dialog whose button leaves the page.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.PatentByDate;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class PatentByDateRequestCallback extends RequestCallBack<String> {

    final PatentByDateFragment fragment;

    PatentByDateRequestCallback(PatentByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog();
    }

    /**
     * Failure closes the progress dialog from onStart and shows an error.
     */
    @Override
    public void onFailure(HttpException e, String s) {
        fragment.dismissProgressDialog();
        fragment.showToastCry("获取专利失败");
        fragment.listView.stopLoadMore();
        // currentPage is floored at 1: from 3 it becomes 2, and from 1 it stays 1.
        fragment.currentPage = Math.max(1, fragment.currentPage - 1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        fragment.dismissProgressDialog();
        try {
            if (stringResponseInfo != null) {
                HttpResponse response = JSON.parseObject(stringResponseInfo.result, HttpResponse.class);
                if (response.getRespCode() == 0) {
                    JSONObject json = new JSONObject(response.getData());
                    List<PatentByDate> patentByDates = JSON.parseArray(json.getString("list"), PatentByDate.class);
                    fragment.totalPages = json.getInt("totalPages");
                    // Each successful page is appended, so patentList grows by one page per call
                    // and is never cleared here.
                    fragment.patentList.addAll(patentByDates);
                    fragment.adapter.notifyDataSetChanged();
                    // Pull-to-load ends up enabled only when the list is non-empty and totalPages
                    // is not 1. With 10 items and totalPages 1, it is switched on and then off
                    // again.
                    if (fragment.patentList.size() == 0) {
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.setPullLoadEnable(true);
                    }
                    if (fragment.totalPages == 1) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                } else if (response.getRespCode() == 203) {
                    String msg = response.getRespDesc();//返回信息
                    if (TextUtils.isEmpty(msg)) {
                        msg = "您今天访问的次数太多了，请明天再来吧！";
                    }
                    fragment.showSingleDialog(msg, new PatentByDateDialogClickListener(this));
                } else {
                    fragment.showToastCry(response.getRespDesc());
                    fragment.listView.stopLoadMore();
                    fragment.currentPage = Math.max(1, fragment.currentPage - 1);
                }
            } else {
                // A null response shows a toast only; currentPage is not rolled back.
                fragment.showToastCry("获取专利失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.stopLoadMore();
            fragment.currentPage = Math.max(1, fragment.currentPage - 1);
        }
    }
}
