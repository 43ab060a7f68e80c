/*
 * Handles the reply to the free-man mode request that LoginHelper.sendFreeManRequest sends,
 * reporting progress and the outcome as messages on helper.handler. Before the request it posts
 * MSG_START. On a reply it posts MSG_FINISH and then one message chosen from the response code. A
 * successful reply clears the remembered phone and password, stores the user info in the
 * application and marks the user as logged in.
 */
package com.fennetix.qijia.business.login.flow;

import android.os.Message;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.login.bean.LoginResponse.UserInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.AppSettings;

class FreeManListener implements HttpRequestAsyncTask.OnLoadingListener {
	
	final LoginHelper helper;

	FreeManListener(LoginHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onComplete(Object response, String responseString) {
		handleResponse((LoginResponse) response, responseString);
	}

	@Override
	public void onPreExecute() {
        Message msg = new Message();
        msg.what = LoginHelper.MSG_START;
        helper.handler.sendMessage(msg);
	}
	
	public void handleResponse(LoginResponse response, String responseString) {
        // MSG_FINISH is queued before the outcome message, so on the same handler onFinish runs
        // before onSuccess or onError.
        helper.handler.sendEmptyMessage(LoginHelper.MSG_FINISH);

		if (response != null) {
			if (response.getRespCode() == 0) { // 登录正确
				// 清空记住的手机号和密码
				AppSettings.setRememberPhone("");
				AppSettings.setRememberPassword("");

				UserInfo userInfo = response.getData();
				FenneTixApplication.instance.setUserInfo(userInfo);
				FenneTixApplication.instance.setLoginState(true);

				Message msg = new Message();
				msg.what = LoginHelper.LOGIN_SUCCESS;
				helper.handler.sendMessage(msg);
			} else if(response.getRespCode() == 14){
				Message msg = new Message();
				msg.what = LoginHelper.LOGIN_WRONG_CREDENTIALS;
				msg.obj = response.getRespDesc();
				helper.handler.sendMessage(msg);
			}else if(response.getRespCode() == 216){
				Message msg = new Message();
				msg.what = LoginHelper.MSG_FORBIDDEN;
				msg.obj = response.getRespDesc();
				helper.handler.sendMessage(msg);
			} else { // 登录错误
				Message msg = new Message();
				msg.what = LoginHelper.LOGIN_FAILED;
				msg.obj = response.getRespDesc();
				helper.handler.sendMessage(msg);
			}
		} else {
			// A null response, for example after a failed request, is reported as LOGIN_FAILED
			// with a fixed network-error text.
			Message msg = new Message();
			msg.what = LoginHelper.LOGIN_FAILED;
			msg.obj = "网络连接异常";
			helper.handler.sendMessage(msg);
		}
	}
}
