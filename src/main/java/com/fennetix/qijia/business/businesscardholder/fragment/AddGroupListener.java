/*
 * Handles the add-group request. It shows a progress dialog before sending, then reads the status
 * from the raw JSON and either reloads the groups or shows an error toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class AddGroupListener implements HttpRequestAsyncTask.OnLoadingListener {
	final EditGroupFragment fragment;

	AddGroupListener(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(Object result, String json) {
		handleAddResult((HttpResponse)result, json);
	}
	
	@Override
	public void onPreExecute() {
		fragment.showProgressDialog();
	}

	public void handleAddResult(HttpResponse result, String json) {
		// The status comes from parsing json again, not from the result argument.
		HttpResponse resp = JSON.parseObject(json, HttpResponse.class);
		if (resp != null) {
			if (resp.getRespCode() == 0) {
				// Success leaves the progress dialog open while loadCards(0) reloads, and every
				// other branch dismisses it before its toast.
				fragment.loadCards(0);
			} else if (resp.getRespCode() == 213) {//分组名称已存在
				fragment.dismissProgressDialog();
				fragment.showToastCry("分组已存在");
			} else {
				fragment.dismissProgressDialog();
				fragment.showToastCry(resp.getRespDesc());
			}
		} else {
			fragment.dismissProgressDialog();
			fragment.showToastCry("添加分组失败");
		}
	}
}
