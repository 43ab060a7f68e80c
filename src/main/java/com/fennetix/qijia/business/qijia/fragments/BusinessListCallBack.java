/*
 * Fetches business-field statistics over HTTP and appends them to the fragment's list, with a
 * progress dialog shown from onStart until success or failure. It follows the same path as the
 * area loader: the nested data and statisticsMap strings are parsed in turn, and the array under
 * the business-field key becomes AreaInfo entries.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class BusinessListCallBack extends RequestCallBack<String> {
	final AllLinkEntByBusiness fragment;

	BusinessListCallBack(AllLinkEntByBusiness fragment) {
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
				// Code 0 is success; other codes toast the server's description, and a null
				// response toasts a fixed load-failure message.
				if (response.getRespCode() == 0) {
					JSONObject data = new JSONObject(response.getData());
					fragment.totalCount = data.getInt("total");
					JSONObject areas = new JSONObject(data.getString("statisticsMap"));
					List<AreaInfo> areaInfos = JSON.parseArray(areas.getString("业务领域"), AreaInfo.class);
					if (areaInfos != null && areaInfos.size() > 0) {
						fragment.noDataLayout.setVisibility(View.GONE);
					} else {
						fragment.noDataLayout.setVisibility(View.VISIBLE);
					}
					// Entries are appended, so a repeated load adds to what is already there; the
					// no-data layout also becomes the list's empty view.
					fragment.areas.addAll(areaInfos);
					fragment.adapter.notifyDataSetChanged();
					fragment.listView.setEmptyView(fragment.noDataLayout);
				} else {
					fragment.showToastCry(response.getRespDesc());
				}
			} else {
				fragment.showToastCry("获取职位列表失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		fragment.dismissProgressDialog();
	}
}
