package com.fennetix.qijia.business.receive;

import android.content.Intent;

import com.fennetix.qijia.AppDriver;

import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Pushes as JPush hands them to the app: broadcasts of its intent actions that MyReceiver gets. */
final class PushSteps {

    private PushSteps() {
    }

    /** JPush's broadcast of a notification: shown (NOTIFICATION_RECEIVED) or tapped (NOTIFICATION_OPENED). */
    static void push(AppDriver app, String action, int id, String title, String alert, String extra) {
        // One intent serves both shown and tapped notifications; only the action differs.
        Intent i = new Intent(action);
        // Limited to this app, with its package name as the category, so a receiver filtering on
        // that category gets it.
        i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        i.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        i.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        i.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        i.putExtra(JPushInterface.EXTRA_ALERT, alert);
        // The extra carries the message JSON whose messageType picks the handling.
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // Lets the receiver's work run before the test's next step.
        app.settle();
    }

    static void received(AppDriver app, int id, String title, String alert, String extra) {
        push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, id, title, alert, extra);
    }

    static void opened(AppDriver app, int id, String title, String alert, String extra) {
        push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, id, title, alert, extra);
    }
}
