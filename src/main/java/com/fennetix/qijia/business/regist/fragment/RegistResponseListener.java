/*
 * Turns the registration request's result into fragment actions: an existing user gets a login
 * prompt, and other failures re-enable the SMS button with a message.
 */
package com.fennetix.qijia.business.regist.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;

class RegistResponseListener implements HttpRequestAsyncTask.OnLoadingListener{
	RegistResponseListener(RegistFragment fragment) {
		this.fragment = fragment;
	}

	final RegistFragment fragment;

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onComplete(Object response, String resultString) {
		// Casts the response to NoDataResponse, so this listener must only be used with requests
		// whose result has that type.
		handleResponse((NoDataResponse) response, resultString);
	}

	public void handleResponse(NoDataResponse response, String resultString) {

		// A null response is treated as a network failure; a response code of 0 leaves the
		// fragment untouched here.
		if (response != null) {
			if (response.getRespCode() != 0) {
				if(response.getRespCode() == 17){
					fragment.showMutiDialog("确定", "取消", "用户已存在，是否直接登录？", new UserExistsDialogListener(this));
				} else {
					fragment.resetSmsButton(response.getRespDesc());
				}
			}
		
		} else {
			fragment.resetSmsButton(fragment.getString(R.string.net_connect_error));
		}
	}
}
