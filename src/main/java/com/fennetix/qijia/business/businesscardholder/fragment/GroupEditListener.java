/*
 * Handles the rename-group request and mirrors the add-group flow. A progress dialog shows before
 * sending, then the JSON status decides between reloading with loadCards(2) and an error toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class GroupEditListener implements HttpRequestAsyncTask.OnLoadingListener {
	final EditGroupFragment fragment;

	GroupEditListener(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(Object result, String json) {
		handleGroupResult((HttpResponse)result, json);
	}
	
	@Override
	public void onPreExecute() {
		fragment.showProgressDialog();
	}
	
	public void handleGroupResult(HttpResponse result, String json) {
		// Parses the raw json again rather than using the result argument.
		HttpResponse resp = JSON.parseObject(json, HttpResponse.class);
		if (resp != null) {
			if (resp.getRespCode() == 0) {
				// The progress dialog stays up on success, while the error branches dismiss it
				// before toasting.
				fragment.loadCards(2);
			} else if (resp.getRespCode() == 213) {//分组名称已存在
				fragment.dismissProgressDialog();
				fragment.showToastCry("分组已存在");
			} else {
				fragment.dismissProgressDialog();
				fragment.showToastCry(resp.getRespDesc());
			}
		} else {
			fragment.dismissProgressDialog();
			fragment.showToastCry("编辑分组失败");
		}
	}
}
