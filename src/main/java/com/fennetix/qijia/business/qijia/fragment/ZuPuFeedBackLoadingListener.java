/*
 * Reports the outcome of a feedback submission for ZuPuFeedBackFragment. A progress dialog shows
 * while the request runs, and a success or failure toast follows from the response code. The
 * dialog is dismissed at the end whatever the result.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

class ZuPuFeedBackLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

	final ZuPuFeedBackFragment fragment;

	ZuPuFeedBackLoadingListener(ZuPuFeedBackFragment owner) {
		fragment = owner;
	}

	@Override
	public void onComplete(Object data, String resultString) {
		onFeedBackResponse((BaseResponse) data, resultString);
	}

	@Override
	public void onPreExecute() {
		fragment.showProgressDialog(false);
	}

	public void onFeedBackResponse(BaseResponse response, String resultString) {
		// A null response shows no toast; only the dialog is closed below.
		if (response != null) {
			if (response.getRespCode() == 0) {
				fragment.dismissProgressDialog();
				fragment.showToastSmile("反馈成功");
			} else {
				fragment.showToastSmile("反馈失败");
			}
		}
		// Runs on every path, including failure and a null response, so the dialog never stays
		// open.
		fragment.dismissProgressDialog();
	}
}
