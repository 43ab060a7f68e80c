package com.fennetix.qijia.business.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.main.activity.MainActivity;
import com.fennetix.qijia.business.qijia.fragment.H5FocusDetailFragment;
import com.fennetix.qijia.business.setting.fragment.FeedBackFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.AccountRecords;

/**
 * Special pushes: a focus article asks a logged-out user to log in and opens for a logged-in
 * one; a rating push while the app is in front asks, and "not satisfied" leads to the feedback
 * form, whose feedback reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialPushTest {

    private static final String FOCUS = "{\"messageType\":\"1\",\"focusId\":\"F1\",\"focusInfo\":"
            + "\"{\\\"title\\\":\\\"企业头条\\\",\\\"description\\\":\\\"新闻\\\",\\\"focusUrl\\\":\\\"http://example.invalid/f1\\\"}\"}";
    private static final String RATING = "{\"messageType\":\"3\",\"score\":\"{\\\"title1\\\":\\\"喜欢企+吗？\\\","
            + "\\\"title2\\\":\\\":)\\\",\\\"buttonOne\\\":\\\"满意\\\",\\\"buttonTwo\\\":\\\"不满意\\\",\\\"buttonThree\\\":\\\"去评分\\\"}\"}";

    private static boolean showing(AppDriver app, Class<?> page) {
        return ((SuperStubActivity) app.top).getSupportFragmentManager().findFragmentByTag(page.getName()) != null;
    }

    @Test
    public void focusAndRatingPushes() {
        AppDriver.registerAccount("13888880002", "secret1");
        AppDriver app = AppDriver.launch();

        // logged out: a focus article asks to log in first
        PushSteps.opened(app, 201, "企业头条", "新闻", FOCUS);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        app.logIn("13888880002", "secret1");

        // the app in front: a rating push asks at once; "not satisfied" opens the feedback form
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), SuperStubActivity.class);
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        PushSteps.received(app, 202, "评分", "给企+评分", RATING);
        assertTrue(AccountSteps.dialogText().contains("喜欢企+吗？"));
        AccountSteps.clickInDialog(app, "不满意");
        app.waitUntil(() -> showing(app, FeedBackFragment.class));
        app.clickView(app.findId("ll_msg_zixun"));
        app.type("et_content", "怎么导出名片？");
        app.clickView(app.findId("ib_common_head_right_function_icon"));
        app.waitUntil(() -> !AccountRecords.feedback().isEmpty());
        List<JsonObject> sent = AccountRecords.feedback();
        assertEquals("怎么导出名片？", sent.get(0).get("content").getAsString());
        assertEquals("2", sent.get(0).get("type").getAsString());
        assertEquals(AccountRecords.userId("13888880002"), sent.get(0).get("userId").getAsString());

        // logged in: a focus article opens
        PushSteps.opened(app, 203, "企业头条", "新闻", FOCUS);
        app.waitUntil(() -> showing(app, H5FocusDetailFragment.class));
        assertNotNull(app.findText("企业头条"));
    }
}
