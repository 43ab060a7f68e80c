/*
 * Receives an SMS code as a String in msg.obj and fills it into the fragment's code field.
 */
package com.fennetix.qijia.business.regist.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class SmsHandler extends Handler {
    final RegistFragment fragment;

    SmsHandler(RegistFragment registFragment) {
        fragment = registFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        String code = (String) msg.obj;
        // The code is filled in only when it is non-empty and the phone field already has text;
        // otherwise the message is dropped.
        if (!TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(fragment.phoneEdit.getText().toString())) {
            fragment.smsCodeEdit.setText(code);
        }
    }
}
