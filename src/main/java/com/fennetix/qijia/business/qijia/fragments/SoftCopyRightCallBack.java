/*
 * Handles one page of a list request for SoftCopyRightFragment. onStart shows the progress dialog.
 * With respCode 0 the page's SoftCopyRight items are appended, pull-to-load is set, and remark and
 * subtitle are reported to the fragment's listener. Other codes, exceptions and failures stop
 * load-more and step pageIndex back, never below 1.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.SoftCopyRight;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * 软件著作权回调
 */
class SoftCopyRightCallBack extends RequestCallBack<String> {
    final SoftCopyRightFragment fragment;

    SoftCopyRightCallBack(SoftCopyRightFragment softCopyRightFragment) {
        fragment = softCopyRightFragment;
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
                    JSONObject baseJson = new JSONObject(response.getData());
                    JSONObject jsonObject = baseJson.getJSONObject("result");
                    fragment.totalPages = jsonObject.getInt("totalPages");
                    // remark is the total from the nested result object, while subtitle is
                    // workNumber from the outer data object.
                    fragment.remark = jsonObject.getString("total");
                    fragment.subtitle = baseJson.getString("workNumber");
                    List<SoftCopyRight> softCopyRights = JSON.parseArray(jsonObject.getString("list"), SoftCopyRight.class);
                    fragment.items.addAll(softCopyRights);
                    fragment.adapter.notifyDataSetChanged();
                    // Emptiness is judged on all items accumulated so far, not on this page alone.
                    if (fragment.items.size() == 0) {
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listView.setPullLoadEnable(true);
                    }
                    // With a single page, pull-to-load is turned off regardless of the check
                    // above.
                    if (fragment.totalPages == 1) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                    // Unlike ShiXinPersonCallBack, this passes remark before subtitle.
                    fragment.listener.onResult(fragment.remark,fragment.subtitle);
                } else {
                    fragment.showToastCry(response.getRespDesc());
                    fragment.listView.stopLoadMore();
                    fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                }
            } else {
                fragment.showToastCry("获取软件作品失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.stopLoadMore();
            fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
        }
    }

    /**
     * A failure dismisses the progress dialog and shows an error message.
     */
    @Override
    public void onFailure(HttpException e, String s) {
        fragment.dismissProgressDialog();
        fragment.showToastCry("获取软件作品失败");
        // Besides the toast, a failure ends load-more and steps pageIndex back, for example from 2
        // to 1.
        fragment.listView.stopLoadMore();
        fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
    }
}
