/*
 * Shows the title and alert text of a push notification in one TextView that fills the window,
 * falling back to a fixed label when no extras arrive.
 */
package com.fennetix.qijia.business.receive;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView textView = new TextView(this);
        textView.setText("用户自定义打开的Activity");
        // Both checks keep the fixed label when the activity starts without extras; a missing key
        // still prints as "null" through string concatenation.
        if (getIntent() != null) {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                String title = extra.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = extra.getString(JPushInterface.EXTRA_ALERT);
                textView.setText("Title : " + title + "  Content : " + content);
            }
        }
        addContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }
}
