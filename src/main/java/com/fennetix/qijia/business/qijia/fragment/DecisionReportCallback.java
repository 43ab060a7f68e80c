/*
 * Reports the outcome of the DecisionReportFragment submission. A progress dialog is shown before
 * the request; on completion a success or failure toast is shown and the dialog is dismissed.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 提交之后的回调
 * 
 */
class DecisionReportCallback implements HttpRequestAsyncTask.OnLoadingListener {

	private final DecisionReportFragment fragment;

	DecisionReportCallback(DecisionReportFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onPreExecute() {
		fragment.showProgressDialog();
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleSubmitResult( (HomeTagResponse)result, resultString);
	}

	/**
	 * Codes other than 0, 1 and 200 show no toast, and a null response shows "提交失败".
	 */
	public void handleSubmitResult(HomeTagResponse response, String resultString) {
		// Dismissal comes after the toast branches, so it runs whatever the response code; any
		// exception in this block is only logged.
		try {
			if (response != null) {
				if (response.getRespCode() == 0) {
					fragment.showToastSmile("提交成功");
				} else if(response.getRespCode() == 1){
					fragment.showToastCry(response.getRespDesc());
				}else if(response.getRespCode() == 200){
					fragment.showToastCry(response.getRespDesc());
				}
			} else {
				fragment.showToastCry("提交失败");
			}
			fragment.dismissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
