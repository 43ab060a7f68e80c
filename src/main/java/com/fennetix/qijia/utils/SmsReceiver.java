/*
 * Turns each PDU in an SMS broadcast into an SmsMessage, skips messages with no sender address,
 * and asks the owning SmsCodeReader for a code. Each non-empty code is sent to the handler
 * captured at construction as a Message whose obj is the code string. One broadcast can therefore
 * produce several messages.
 */
package com.fennetix.qijia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

class SmsReceiver extends BroadcastReceiver{

    final Handler handler;

    final SmsCodeReader owner;

    SmsReceiver(SmsCodeReader owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        //获取短信内容
        Object[] pdus = (Object[]) bundle.get("pdus");
        for (int i = 0; i < pdus.length; i++) {
            byte[] pdu = (byte[]) pdus[i];
            //根据pdu格式生成SmsMessage对象
            SmsMessage sms = SmsMessage.createFromPdu(pdu);
            String msg = sms.getMessageBody();
            //发送短信的地址
            String address = sms.getOriginatingAddress();
            Log.d("logo", "from     " + address);
            if(TextUtils.isEmpty(address)) {
                continue;
            }
            String code = owner.extractCode(msg);
            if(!TextUtils.isEmpty(code)) {
                Message m = new Message();
                m.obj = code;
                // Uses the handler given at construction, so the owner clearing its own handler
                // field in unregister does not change the target here.
                handler.sendMessage(m);
            }
        }
    }
}
