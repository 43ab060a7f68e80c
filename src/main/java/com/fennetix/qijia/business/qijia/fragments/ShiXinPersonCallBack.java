/*
 * Handles one page of a list request for SheSuShiXinPersonFragment. onStart shows the progress
 * dialog, and both onSuccess and onFailure dismiss it. With respCode 0 the page's items are
 * appended, remark and subtitle are filled, pull-to-load is set, and both values go to the
 * fragment's listener. respCode 203 opens a single-button dialog that pops the fragment. Other
 * codes, exceptions and failures stop load-more and step pageIndex back.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.ShiXinPerson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * 失信人列表回调
 */
class ShiXinPersonCallBack extends RequestCallBack<String> {

    final SheSuShiXinPersonFragment fragment;

    ShiXinPersonCallBack(SheSuShiXinPersonFragment sheSuShiXinPersonFragment) {
        fragment = sheSuShiXinPersonFragment;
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
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // remark is suSongSize from the data object, while subtitle comes from total
                    // inside the nested result.
                    fragment.remark = Integer.toString(jsonObject.getInt("suSongSize"));
                    JSONObject resultJson = new JSONObject(jsonObject.getString("result"));
                    fragment.subtitle = Integer.toString(resultJson.getInt("total"));
                    fragment.totalPages = resultJson.getInt("totalPages");
                    List<ShiXinPerson> personList = JSON.parseArray(resultJson.getString("list"), ShiXinPerson.class);
                    // The page is appended, so items grows across pages; nothing here clears it.
                    fragment.items.addAll(personList);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.items.size() == 0) {
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listView.setPullLoadEnable(true);
                    }
                    // A single page turns pull-to-load off even when items is non-empty,
                    // overriding the branch above.
                    if (fragment.totalPages == 1) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                    // The listener receives subtitle first, then remark.
                    fragment.listener.onResult(fragment.subtitle,fragment.remark);
                }else if(response.getRespCode() == 203){
                    String message = response.getRespDesc();
                    if (TextUtils.isEmpty(message)) {
                        // An empty description falls back to a fixed message.
                        message = "您今天访问的次数太多了，请明天再来吧！";
                    }
                    fragment.showSingleDialog(message,new PopBackClickListener4(this));
                } else {
                    fragment.showToastCry(response.getRespDesc());
                    fragment.listView.stopLoadMore();
                    // Steps back one page but never below 1: a pageIndex of 3 becomes 2, and 1
                    // stays 1.
                    fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                }
            } else {
                // A null response only shows a toast; pageIndex and load-more are left as they
                // are.
                fragment.showToastCry("获取失信人列表失败");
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
        // A failure shows the no-data layout without a toast.
        fragment.noDataLayout.setVisibility(View.VISIBLE);
        fragment.listView.stopLoadMore();
        fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
    }
}
