/*
 * Loads one page of companies for the date-sorted list over HTTP, appends them to the fragment's
 * companies, and refreshes the adapter and pull-to-load state. Code 0 is success. Code 203 shows a
 * single-button dialog whose button pops the fragment. Any other code, an exception or a network
 * failure stops the load-more indicator and steps currentPage back by one, but not below 1.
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

class CompanyListCallBack extends RequestCallBack<String> {
	final AllLinkEntByDate fragment;

	CompanyListCallBack(AllLinkEntByDate fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.showProgressDialog();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.dismissProgressDialog();
		try {
			if (responseInfo != null) {
				HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
				if (response.getRespCode() == 0) {
					JSONObject data = new JSONObject(response.getData());
					int total = data.getInt("total");
					// The total is kept as text, and maxPage comes from totalPages and is used
					// below to turn off loading more.
					fragment.totalText = total + "";
					fragment.maxPage = data.getInt("totalPages");
					List<CompanyDetailResponse.CompanyDetailResponseBody> list = JSON.parseArray(data.getString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
					if (list != null && list.size() > 0) {
						fragment.noDataLayout.setVisibility(View.GONE);
					} else {
						fragment.noDataLayout.setVisibility(View.VISIBLE);
					}
					fragment.companies.addAll(list);
					fragment.adapter.notifyDataSetChanged();
					// Pull-to-load is on whenever the list has companies, and it is turned off
					// again when the server reports a single page.
					if (fragment.companies.size() == 0) {
						fragment.listView.setPullLoadEnable(false);
					} else {
						fragment.listView.setPullLoadEnable(true);
					}
					if (fragment.maxPage == 1) {
						fragment.listView.setPullLoadEnable(false);
					}
				} else if (response.getRespCode() == 203) {
					String errTip = response.getRespDesc();
					if (TextUtils.isEmpty(errTip)) {
						// An empty description falls back to a fixed daily-limit message.
						errTip = "您今天访问的次数太多了，请明天再来吧！";
					}
					fragment.showSingleDialog(errTip, new BackClickListener2(this));
				} else {
					fragment.listView.stopLoadMore();
					// For example, currentPage 3 becomes 2, and 1 stays 1.
					fragment.currentPage = Math.max(1, fragment.currentPage - 1);
				}
			} else {
				// A null response only shows a failure toast and leaves currentPage and the
				// load-more indicator as they are.
				fragment.showToastCry("获取企业失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.listView.stopLoadMore();
			fragment.currentPage = Math.max(1, fragment.currentPage - 1);
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		fragment.dismissProgressDialog();
		fragment.listView.stopLoadMore();
		fragment.currentPage = Math.max(1, fragment.currentPage - 1);
	}
}
