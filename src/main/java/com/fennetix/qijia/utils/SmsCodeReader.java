/*
 * Single process-wide reader that listens for incoming SMS broadcasts and pulls a verification
 * code out of the message text. register keeps the handler and registers an SmsReceiver for the
 * SMS_RECEIVED action at the highest priority on the given Activity. unregister detaches that
 * receiver from the Activity passed in. SmsReceiver calls extractCode for each message.
 */
package com.fennetix.qijia.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeReader {
    private Handler handler;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    /**
     * Matches exactly six digits with no digit directly before or after. "code 123456." yields
     * 123456, while a seven-digit run yields nothing.
     */
    private String codePattern = "(?<!\\d)\\d{6}(?!\\d)";
    private static SmsCodeReader instance;

    public static SmsCodeReader getInstance() {
        if(instance == null) {
            instance = new SmsCodeReader();
        }
        return instance;
    }

    /**
     * A second register without unregister replaces the stored receiver, and the earlier one stays
     * registered with its Activity.
     */
    public void register(Handler handler, Activity context) {
        this.handler = handler;
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        receiver = new SmsReceiver(this, handler);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Does nothing when no receiver is held. Clearing the fields makes a repeated call a no-op.
     */
    public void unregister(Activity context) {
        if(receiver != null) {
            handler = null;
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * Returns the first match, or null when the message is null, empty or has no match. The
     * pattern is compiled again on every call.
     */
    String extractCode(String msg) {
        String code = null;
        if(!TextUtils.isEmpty(msg)) {
            Pattern pattern = Pattern.compile(codePattern);
            Matcher matcher = pattern.matcher(msg);
            if(matcher.find()) {
                code = matcher.group();
            }
        }
        return code;
    }

}
