/*
 * Handles the annual-report list response for NianbaoFragment. It parses responseStr itself with
 * JsonUtils instead of using the response object it is given. Depending on the result it shows or
 * hides the empty view, rebuilds the adapter from a non-empty report list, or reports an error.
 * Code 203 opens a single-button dialog whose button closes the page, and other non-zero codes
 * show a toast. Any exception raised while handling the response is caught and printed.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.business.qijia.adapter.NianbaoAdapter;
import com.fennetix.qijia.business.qijia.bean.NianbaoListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

/**
 * 年报页面
 * 异步加载完成后的回调
 */
class NianbaoLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final NianbaoFragment nianbaoFragment;
    /**
     * Within this listener, append only decides whether onPreExecute shows a progress dialog.
     */
    final boolean append;
    /**
     * keyword is passed to Utils.sendAttentionListIsRead once a response arrives with code 0.
     */
    final String keyword;

    NianbaoLoadingListener(NianbaoFragment fragment, boolean append, String keyword) {
        this.nianbaoFragment = fragment;
        this.append = append;
        this.keyword = keyword;
    }

    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((NianbaoListResponse) response, responseStr);
    }

    @Override
    public void onPreExecute() {
        if (append) {
            nianbaoFragment.showProgressDialog("正在加载信息...");
        }
    }

    public void handleResponse(NianbaoListResponse response, String responseStr) {
        nianbaoFragment.dismissProgressDialog();
        try {
            if (responseStr == null) {
                nianbaoFragment.emptyView.setVisibility(View.VISIBLE);
            }
            if (responseStr != null) {
                // A null result from the parse takes the first branch and shows the empty view, so
                // nothing reads fields from a missing entity.
                NianbaoListResponse entity =
                        JsonUtils.fromJson(responseStr, NianbaoListResponse.class);
                //考虑json转换异常情况
                if (entity == null) {
                    nianbaoFragment.emptyView.setVisibility(View.VISIBLE);
                } else if (entity.getRespCode() == 0) {
                    if (entity == null) {
                        nianbaoFragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        //消除消息
                        Utils.sendAttentionListIsRead(keyword);
                        // A non-empty list replaces reports and gets a new NianbaoAdapter built on
                        // the fragment view's context. With an empty list the reports already
                        // loaded stay on screen and the empty view stays hidden, and the empty
                        // view appears only when reports is still null.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            nianbaoFragment.reports = entity.getData();
                            nianbaoFragment.emptyView.setVisibility(View.GONE);
                            nianbaoFragment.adapter = new NianbaoAdapter(nianbaoFragment.view.getContext(),
                                    nianbaoFragment.reports);
                            nianbaoFragment.listView.setAdapter(nianbaoFragment.adapter);
                        } else {
                            /**
                             * 无年报信息
                             */
                            if (nianbaoFragment.reports != null) {
                                nianbaoFragment.emptyView.setVisibility(View.GONE);
                            } else {
                                nianbaoFragment.emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    //请求错误
                    if (entity.getRespCode() == 203) {
                        // For code 203 the server's description is preferred, and an empty
                        // description falls back to a built-in message.
                        String otherMessage = entity.getRespDesc();
                        if (TextUtils.isEmpty(otherMessage)) {
                            otherMessage = "您今天访问的次数太多了，请明天再来吧！";
                        }
                        nianbaoFragment.showSingleDialog(otherMessage,
                                new NianbaoDialogDismissListener(NianbaoLoadingListener.this));
                    } else {
                        nianbaoFragment.showToastCry(entity.getRespDesc());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
