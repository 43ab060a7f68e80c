/*
 * Handles the result of the authentication-info list request for AuthenticationInfoListFragment. A
 * progress dialog is shown before the request. On completion the list's loading states are
 * stopped, then the adapter is filled or an error toast is shown.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.AuthenticationInfoListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class AuthInfoListCallback implements
		HttpRequestAsyncTask.OnLoadingListener {

	final AuthenticationInfoListFragment fragment;

	AuthInfoListCallback(AuthenticationInfoListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onPreExecute() {
		fragment.showProgressDialog("正在加载认证信息...");
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleAuthInfoList((AuthenticationInfoListResponse) result,
				resultString);
	}

	public void handleAuthInfoList(
			AuthenticationInfoListResponse response, String msg) {
		// The dialog and loading indicators are reset before the response is checked, so they stop
		// on success, on a nonzero code and on a null response alike.
		fragment.dismissProgressDialog();
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.listView.setEmptyView(fragment.emptyLayout);
		if (response != null) {
			if (response.getRespCode() == 0) {
				fragment.adapter.setData(response.getData());
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.showToastCry(response.getRespDesc());
			}
		} else {
			fragment.showToastCry("加载认证信息出错...");
		}

	}

}
