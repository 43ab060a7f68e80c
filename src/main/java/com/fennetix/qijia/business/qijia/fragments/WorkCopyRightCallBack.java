/*
 * Handles one page of a list request for WorksCopyRightFragment. With respCode 0 the page's
 * WorkCopyRight items are appended, pull-to-load is set, and remark and subtitle are passed to the
 * fragment's listener. Other codes and exceptions stop load-more and step pageIndex back, never
 * below 1. A network failure instead shows a toast and pops the fragment without touching
 * pageIndex.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.WorkCopyRight;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * 作品著作权
 */
class WorkCopyRightCallBack extends RequestCallBack<String> {
    final WorksCopyRightFragment fragment;

    WorkCopyRightCallBack(WorksCopyRightFragment worksCopyRightFragment) {
        fragment = worksCopyRightFragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        fragment.dismissProgressDialog();
        try {
            if (stringResponseInfo != null) {
                HttpResponse response = JSON.parseObject(stringResponseInfo.result, HttpResponse.class);
                if (response.getRespCode() == 0) {
                    JSONObject base = new JSONObject(response.getData());
                    JSONObject jsonObject = base.getJSONObject("result");
                    fragment.totalPages = jsonObject.getInt("totalPages");
                    // Both counts are read with getInt and turned into text: subtitle from the
                    // nested result's total and remark from workNumber on the outer data object. A
                    // non-numeric value throws into the catch block.
                    fragment.subtitle = Integer.toString(jsonObject.getInt("total"));
                    fragment.remark = Integer.toString(base.getInt("workNumber"));
                    List<WorkCopyRight> copyRights = JSON.parseArray(jsonObject.getString("list"), WorkCopyRight.class);
                    // Pages accumulate in items, so the empty check below covers every loaded
                    // page.
                    fragment.items.addAll(copyRights);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.items.size() == 0) {
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listView.setPullLoadEnable(true);
                    }
                    // A single page switches pull-to-load off even after the branch above turned
                    // it on.
                    if (fragment.totalPages == 1) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                    fragment.listener.onResult(fragment.remark,fragment.subtitle);
                } else {
                    fragment.showToastCry(response.getRespDesc());
                    fragment.listView.stopLoadMore();
                    fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                }
            } else {
                // A null response only shows a toast and leaves pageIndex unchanged.
                fragment.showToastCry("获取软件作品失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.stopLoadMore();
            fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.dismissProgressDialog();
        fragment.showToastCry("网络不可用,请检查网络连接");
        // A failure pops the fragment instead of showing the no-data layout.
        fragment.popToBack();
    }
}
