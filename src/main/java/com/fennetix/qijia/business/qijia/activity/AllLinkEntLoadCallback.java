/*
 * Receives one page of linked companies for AllLinkEntActivity through an xUtils request callback.
 * onStart shows a loading dialog. A successful reply appends the parsed list to the activity's
 * companies, refreshes the adapter and decides whether pull-to-load-more stays enabled. Failures
 * keep the list as it is and step the page counter back.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class AllLinkEntLoadCallback extends RequestCallBack<String> {
	final AllLinkEntActivity activity;

	AllLinkEntLoadCallback(AllLinkEntActivity act) {
		activity = act;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissProgressDialog();
		try {
			if (responseInfo != null) {
				HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
				if (response.getRespCode() == 0) {
					// The reply's data string must be a JSON object with total, totalPages and a
					// list array, and a missing key throws into the catch below.
					JSONObject data = new JSONObject(response.getData());
					int totalCount = data.getInt("total");
					activity.totalPages = data.getInt("totalPages");
					List<CompanyDetailResponseBody> companies = JSON.parseArray(data.getString("list"), CompanyDetailResponseBody.class);
					activity.companies.addAll(companies);
					activity.companyAdapter.notifyDataSetChanged();
					// Load-more is turned off when nothing has been loaded or when the server
					// reports one page, so totalPages 1 disables it even with 10 rows shown.
					if (activity.companies.size() == 0) {
						activity.listView.setPullLoadEnable(false);
					} else {
						activity.listView.setPullLoadEnable(true);
					}
					if (activity.totalPages == 1) {
						activity.listView.setPullLoadEnable(false);
					}
				}else {
					activity.showToast(response.getRespDesc());
					activity.listView.stopLoadMore();
					// Stepping the page back makes the next load-more request the same page again:
					// page 3 becomes 2, and page 1 stays 1.
					activity.page = Math.max(1, activity.page - 1);
				}
			} else {
				activity.showToast("获取企业失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.listView.stopLoadMore();
			activity.page = Math.max(1, activity.page - 1);
		}
	}

	@Override
	public void onFailure(HttpException err, String errMsg) {
		activity.dismissProgressDialog();
		activity.showToast(errMsg);
		activity.listView.stopLoadMore();
		activity.page = Math.max(1, activity.page - 1);
	}
}
