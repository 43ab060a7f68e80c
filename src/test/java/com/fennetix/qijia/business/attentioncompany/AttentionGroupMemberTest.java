package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Putting followed companies into a group (from the group's page), taking them out, and showing the group. */
@RunWith(RobolectricTestRunner.class)
public class AttentionGroupMemberTest {

    @Test
    public void addAndRemoveGroupMembers() throws Exception {
        AppDriver app = AttentionFlow.logIn("13800000208");
        AttentionFlow.follow("QJ10001");
        AttentionFlow.follow("QJ10002");
        AttentionFlow.follow("QJ10003");
        AttentionFlow.group("客户");
        AttentionFlow.openTab(app, 3);
        AttentionFlow.openGroupEditor(app);

        // the group's page (a tap on its row), opened offline: nothing is loaded
        ConnectivityManager cm = (ConnectivityManager) app.top.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AttentionFlow.tap(app, app.findId("group_count"));
        app.waitUntil(() -> app.findText("客户(0)") != null);
        // back online, 移出成员 before any load has no company to take out; 刷新 loads the group
        shadowOf(cm).setActiveNetworkInfo(online);
        app.clickView(app.findId("remove_attention_memer"));
        assertEquals("暂无企业", AttentionFlow.lastToast());
        app.clickView(app.findId("button_click_refresh"));
        // the empty group's hint comes with the member list's answer, after the title
        app.waitUntil(() -> app.findText("客户(0)") != null && app.findText("添加企业到分组") != null);

        // add two of the followed companies
        app.clickView(app.findId("add_attention_memer"));
        app.waitUntil(() -> app.findText("北辰云帆物流有限公司") != null);
        AttentionFlow.tap(app, "北辰云帆物流有限公司");
        AttentionFlow.tap(app, "青禾智联科技有限公司");
        app.clickView(app.findId("ib_common_head_right_function_icon"));
        app.waitUntil(() -> app.findText("客户(2)") != null);
        assertEquals(Collections.singletonList("客户:QJ10001,QJ10003"), AttentionFlow.serverGroupList());
        assertNotNull(app.findText("北辰云帆物流有限公司"));
        assertNotNull(app.findText("青禾智联科技有限公司"));

        // take one out: 移出成员, tick it, confirm
        app.clickView(app.findId("remove_attention_memer"));
        AttentionFlow.tap(app, "北辰云帆物流有限公司");
        app.clickView(app.findId("ib_common_head_right_function_icon"));
        app.waitUntil(() -> app.findText("客户(1)") != null);
        assertEquals(Collections.singletonList("客户:QJ10001"), AttentionFlow.serverGroupList());

        // back on the tab, picking the group in the title menu lists its one company
        AttentionFlow.back(app, app.findId("ib_common_head_left_nav"));
        app.waitUntil(() -> app.findText("编辑分组") != null && app.findId("group_count") != null
                && "1".contentEquals(((TextView) app.findId("group_count")).getText()));
        Dialog before = ShadowDialog.getLatestDialog();
        AttentionFlow.back(app, app.findId("ib_common_head_left_nav"));
        // shown again, the tab reloads its list under a loading dialog; the menu is opened once it closed
        app.waitUntil(() -> app.findId("cb_attention_title") != null && ShadowDialog.getLatestDialog() != before
                && !ShadowDialog.getLatestDialog().isShowing());
        app.clickView(app.findId("cb_attention_title"));
        AttentionFlow.tap(app, AttentionFlow.findStart(AttentionFlow.popup(), "客户"));
        app.waitUntil(() -> "客户(1)".equals(AttentionFlow.title(app)));
        assertEquals(Arrays.asList("青禾智联科技有限公司"), AttentionFlow.rowNames(app));
    }
}
