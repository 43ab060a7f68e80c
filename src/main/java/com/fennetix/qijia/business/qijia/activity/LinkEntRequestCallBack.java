/*
 * Handles the paged group-company request. A progress dialog is shown on start. On success the
 * response is parsed into an HttpResponse, whose data string supplies the total, the page count
 * and the company items appended to the fragment's list. The adapter is then refreshed, and
 * pull-to-load is set from the list size and page count. Network failures, non-zero codes and
 * parse errors stop load-more and step the page index back by one so the page can be fetched
 * again.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * 分组企业列表请求回调
 */
class LinkEntRequestCallBack extends RequestCallBack<String> {

    final LinkEntByGroupFragment fragment;

    LinkEntRequestCallBack(LinkEntByGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        fragment.dismissProgressDialog();
        try {
            if (response != null) {
                // A null response shows an error; a parse failure is caught below and logged, and
                // a failed page ends the load-more and is stepped back for the next pull.
                HttpResponse reqResp = JSON.parseObject(response.result, HttpResponse.class);
                if (reqResp.getRespCode() == 0) {
                    JSONObject dataObject = new JSONObject(reqResp.getData());
                    int total = dataObject.getInt("total");
                    // The total count is kept as text.
                    fragment.totalCount = "" + total;
                    fragment.totalPages = dataObject.getInt("totalPages");
                    List<CompanyDetailResponse.CompanyDetailResponseBody> datas = JSON.parseArray(dataObject.getString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    fragment.companies.addAll(datas);
                    fragment.companyAdapter.notifyDataSetChanged();

                    // Load-more is enabled only when companies exist, and a single-page total
                    // switches it off, so a one-page result never offers more.
                    if (fragment.companies.size() == 0) {
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.setPullLoadEnable(true);
                    }

                    if (fragment.totalPages == 1) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                } else {
                    fragment.showToastCry(reqResp.getRespDesc());
                    fragment.listView.stopLoadMore();
                    // A failed page 4 returns pageIndex to 3, and page 1 stays at 1.
                    fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                }
            } else {
                // This path neither stops load-more nor steps the page index back.
                fragment.showToastCry("获取企业失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.stopLoadMore();
            fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.dismissProgressDialog();
        // The failure message from the HTTP layer is shown as is.
        fragment.showToastCry(msg);
        fragment.listView.stopLoadMore();
        fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
    }
}
