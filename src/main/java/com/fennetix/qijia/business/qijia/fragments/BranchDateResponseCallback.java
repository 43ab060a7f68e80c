/*
 * Handles each page request of a company's branch list sorted by date, with the progress dialog
 * spanning the request. A success records the total as text and the page count, appends the
 * branches and sets load-more. Code 203 shows a dialog that pops the screen. Other failures step
 * currentPage back by one, never below 1.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class BranchDateResponseCallback extends RequestCallBack<String> {
    final BranchStructSortedByDateFragment fragment;

    BranchDateResponseCallback(BranchStructSortedByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.showProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissProgressDialog();

        try {
            if (responseInfo != null) {
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if(response.getRespCode() == 0) {
                    JSONObject data = new JSONObject(response.getData());
                    int total = data.getInt("total");
                    // The total is kept as a string, so 42 becomes "42".
                    this.fragment.totalText = total + "";
                    this.fragment.totalPages = data.getInt("totalPages");
                    List bidding_list = JSON.parseArray(data.getString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    // The no-data layout follows this page alone, so an empty later page shows it
                    // even while earlier rows remain in companies.
                    if (bidding_list != null && bidding_list.size() > 0) {
                        this.fragment.noDataLayout.setVisibility(View.GONE);
                    } else {
                        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }

                    this.fragment.companies.addAll(bidding_list);
                    this.fragment.adapter.notifyDataSetChanged();
                    // Load-more, unlike the no-data layout, follows the whole companies list. The
                    // totalPages check below then turns it off when there is only one page.
                    if(this.fragment.companies.size() == 0) {
                        this.fragment.listView.setPullLoadEnable(false);
                    } else {
                        this.fragment.listView.setPullLoadEnable(true);
                    }

                    if(this.fragment.totalPages == 1) {
                        this.fragment.listView.setPullLoadEnable(false);
                    }
                } else if(response.getRespCode() == 203) {
                    String msg = response.getRespDesc();
                    if(TextUtils.isEmpty(msg)) {
                        // An empty description falls back to the built-in default message.
                        msg = "\u60a8\u4eca\u5929\u8bbf\u95ee\u7684\u6b21\u6570\u592a\u591a\u4e86\uff0c\u8bf7\u660e\u5929\u518d\u6765\u5427\uff01";
                    }
                    this.fragment.showSingleDialog(msg, new BranchDateDialogClickListener(this));
                } else {
                    this.fragment.showToastCry(response.getRespDesc());
                    this.fragment.listView.stopLoadMore();
                    // Stepping back keeps the page count in line with what was loaded: page 4
                    // becomes 3, and page 1 stays 1.
                    this.fragment.currentPage = Math.max(1, this.fragment.currentPage - 1);
                }
            } else {
                this.fragment.showToastCry("\u83b7\u53d6\u4f01\u4e1a\u5931\u8d25");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error ends load-more and steps the page back like a server error, but shows
            // no toast.
            this.fragment.listView.stopLoadMore();
            this.fragment.currentPage = Math.max(1, this.fragment.currentPage - 1);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On failure the dialog is dismissed and the page stepped back; the list keeps its rows.
        this.fragment.dismissProgressDialog();
        this.fragment.listView.stopLoadMore();
        this.fragment.currentPage = Math.max(1, this.fragment.currentPage - 1);
    }
}
