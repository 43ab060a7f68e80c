/*
 * Loads area statistics over HTTP and fills the fragment's areas list, with a progress dialog
 * shown from onStart until success or failure. On success the total count is stored, the area
 * array is read from the nested statisticsMap under the region key, and the empty layout is shown
 * or hidden before the adapter is refreshed.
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

class AreaListCallBack2 extends RequestCallBack<String> {
	final AllLinkEntByArea fragment;

	AreaListCallBack2(AllLinkEntByArea fragment) {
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
					// The data field is itself a JSON string, so it is parsed again, and
					// statisticsMap is nested the same way; any parsing error is caught below and
					// only printed.
					JSONObject data = new JSONObject(response.getData());
					fragment.totalCount = data.getInt("total");
					JSONObject areas = new JSONObject(data.getString("statisticsMap"));
					List<AreaInfo> areaInfos = JSON.parseArray(areas.getString("所在地区"), AreaInfo.class);
					if (areaInfos != null && areaInfos.size() > 0) {
						fragment.emptyLayout.setVisibility(View.GONE);
					} else {
						fragment.emptyLayout.setVisibility(View.VISIBLE);
					}
					// New areas are appended rather than replacing earlier ones, so a second load
					// keeps both results.
					fragment.areas.addAll(areaInfos);
					fragment.adapter.notifyDataSetChanged();
					fragment.listView.setEmptyView(fragment.emptyLayout);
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
