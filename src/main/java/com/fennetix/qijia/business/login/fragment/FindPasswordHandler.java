/*
 * Fills a verification code, carried as a String in a Message, into the fragment's SMS code field.
 */
package com.fennetix.qijia.business.login.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class FindPasswordHandler extends Handler {
    final FindPasswordFragment findPasswordFragment;

    FindPasswordHandler(FindPasswordFragment f){
        findPasswordFragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj casts to null and is skipped as empty. A non-String obj throws
        // ClassCastException.
        String code = (String) msg.obj;
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(findPasswordFragment.phoneEdit.getText().toString())) {
            // 两个不为空才可以填装验证码
        } else {
            findPasswordFragment.smsCodeEdit.setText(code);
        }
    }
}
