/*
 * Fetches a page of litigation cases, appends it to the fragment's caseList and reports two counts
 * through fragment.callback. The reply is an HttpResponse wrapper. Its data holds shixinSize and a
 * nested "result" string that carries totalPages, total and list. A network failure, a non-zero
 * code or a parse exception stops load-more and steps currentPage back by one, never below 1.
 * onStart shows the progress dialog, and each outcome closes it.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.Susong;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class SuSongRequestCallback extends RequestCallBack<String> {

    final SheSuCaseFragment fragment;

    SuSongRequestCallback(SheSuCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.dismissProgressDialog();
        fragment.listView.stopLoadMore();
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
                    // shixinSize is stored in shixinCount as text and total in caseCount, and
                    // both are passed to callback below.
                    fragment.shixinCount = Integer.toString(json.getInt("shixinSize"));
                    // result arrives as a JSON string inside data, so it is parsed a second time
                    // into its own object.
                    JSONObject result = new JSONObject(json.getString("result"));
                    fragment.totalPages = result.getInt("totalPages");
                    fragment.caseCount = Integer.toString(result.getInt("total"));
                    fragment.totalPages = result.getInt("totalPages");
                    List<Susong> susongs = JSON.parseArray(result.getString("list"), Susong.class);
                    // Pages are appended, so caseList grows with each successful call.
                    fragment.caseList.addAll(susongs);
                    fragment.adapter.notifyDataSetChanged();
                    // The empty layout is shown only when caseList holds no cases at all after the
                    // append. In that case pull-to-load is off; it is also turned off when
                    // totalPages is 1.
                    if (fragment.caseList.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.emptyLayout.setVisibility(View.GONE);
                        fragment.listView.setPullLoadEnable(true);
                    }
                    if (fragment.totalPages == 1) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                    // The callback runs only on code 0, after the list is updated, and only if no
                    // parse step threw first. For example, shixinSize 3 and total 42 reach it as
                    // "3" and "42".
                    fragment.callback.onResult(fragment.shixinCount, fragment.caseCount);
                } else {
                    fragment.showToastCry(response.getRespDesc());
                    fragment.listView.stopLoadMore();
                    // Rollback example: currentPage 3 becomes 2, while 1 stays 1.
                    fragment.currentPage = Math.max(1, fragment.currentPage - 1);
                }
            } else {
                // A null response shows a toast only; neither load-more nor currentPage is
                // touched.
                fragment.showToastCry("获取失信人列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.stopLoadMore();
            fragment.currentPage = Math.max(1, fragment.currentPage - 1);
        }
    }
}
