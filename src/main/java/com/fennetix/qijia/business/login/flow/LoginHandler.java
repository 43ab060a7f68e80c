/*
 * Runs on the thread whose looper it was created on and turns each login message code into a call
 * on helper.callback: onStart, onFinish, onSuccess or onError. Messages with no callback set, and
 * unknown codes, are dropped.
 */
package com.fennetix.qijia.business.login.flow;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	
	final LoginHelper helper;

    LoginHandler(LoginHelper helper) {
		this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
    	if (helper.callback == null) {
    		return;
    	}
    	switch (msg.what) {
    	case LoginHelper.MSG_START:
    		helper.callback.onStart();
    		break;
    	case LoginHelper.MSG_FINISH:
    		helper.callback.onFinish();
    		break;
    	case LoginHelper.LOGIN_SUCCESS:
    		helper.callback.onSuccess();
    		break;
    	case LoginHelper.MSG_FORBIDDEN:
    		// For error codes msg.obj must be set, because its text becomes the onError message.
    		helper.callback.onError(LoginHelper.MSG_FORBIDDEN, msg.obj.toString());
    		break;
    	case LoginHelper.LOGIN_FAILED:
    		helper.callback.onError(LoginHelper.LOGIN_FAILED, msg.obj.toString());
    		break;
    	case LoginHelper.LOGIN_WRONG_CREDENTIALS:
    		helper.callback.onError(LoginHelper.LOGIN_WRONG_CREDENTIALS, msg.obj.toString());
    		break;
		}
    }
}
