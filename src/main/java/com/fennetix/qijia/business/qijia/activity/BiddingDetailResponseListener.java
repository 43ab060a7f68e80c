/*
 * Receives the bidding-detail result from HttpRequestAsyncTask: onPreExecute shows a loading
 * message and onComplete forwards to handleResponse. For code 0 with data present, it reads seven
 * fti_ fields into BiddingDetailActivity and loads the content into the web view with a touch
 * listener for nested scrolling. It then fills the text views and reveals the scroll view. Any
 * other code toasts the server description, a null string toasts a fixed failure text, and parse
 * errors are only logged.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

import org.json.JSONObject;

/**
 * RequestAsyncTask响应监听
 */
class BiddingDetailResponseListener implements HttpRequestAsyncTask.OnLoadingListener {
    final BiddingDetailActivity activity;

    BiddingDetailResponseListener(BiddingDetailActivity biddingDetailActivity) {
        this.activity = biddingDetailActivity;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((HttpResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
        this.activity.showMessageDialog("正在加载信息...", false);
    }

    /**
     * The parsed argument is unused; the raw string resultString is parsed again here.
     */
    public void handleResponse(HttpResponse httpResponse, String resultString) {
        // The progress dialog is dismissed first, so every exit path below, including the early
        // return, has already hidden it.
        this.activity.dismissProgressDialog();
        try {
            if (resultString != null) {
                try {
                    HttpResponse detailResponse = JSON.parseObject(resultString, HttpResponse.class);
                    if (detailResponse.getRespCode() == 0) {
                        // A success envelope with no data returns without filling the views or
                        // revealing the scroll view.
                        if (detailResponse.getData() == null) {
                            return;
                        }
                        JSONObject detail = new JSONObject(detailResponse.getData());
                        // optString yields an empty string for a missing key, and the 暂无数据
                        // fallbacks below then catch it.
                        this.activity.content = detail.optString("fti_content");
                        this.activity.title = detail.optString("fti_title");
                        this.activity.publishDate = detail.optString("fti_publishdate");
                        this.activity.area = detail.optString("fti_area");
                        this.activity.projectNum = detail.optString("fti_projectnum");
                        this.activity.purchaseAgent = detail.optString("fti_puragent");
                        this.activity.agency = detail.optString("fti_product");
                        // The web view gets the HTML with no base URL; the touch listener then
                        // keeps the outer scroll view from taking gestures until the finger lifts.
                        this.activity.contentView.loadDataWithBaseURL(null, this.activity.content, "text/html", "UTF-8", null);
                        this.activity.contentView.setOnTouchListener(new BiddingDetailWebTouchListener(this));
                        this.activity.titleView.setText(StringUtils.isEmpty(this.activity.content) ? "暂无数据" : this.activity.title);
                        this.activity.dateView.setText(StringUtils.isEmpty(this.activity.publishDate) ? "暂无数据" : this.activity.publishDate);
                        this.activity.areaView.setText(StringUtils.isEmpty(this.activity.area) ? "暂无数据" : this.activity.area);
                        this.activity.idView.setText(StringUtils.isEmpty(this.activity.projectNum) ? "暂无数据" : this.activity.projectNum);
                        this.activity.purchaseView.setText(StringUtils.isEmpty(this.activity.purchaseAgent) ? "暂无数据" : this.activity.purchaseAgent);
                        this.activity.agencyView.setText(StringUtils.isEmpty(this.activity.agency) ? "暂无数据" : this.activity.agency);
                        this.activity.dismissProgressDialog();
                        this.activity.scrollView.setVisibility(View.VISIBLE);
                    } else {
                        // A nonzero code shows the server's description and leaves the screen as
                        // it was.
                        this.activity.showToast(detailResponse.getRespDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.activity.showToast("获取数据失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
