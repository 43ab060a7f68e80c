package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** A followed company's timeline: its entries, the type filter, pinning, sharing; viewing it marks it read. */
@RunWith(RobolectricTestRunner.class)
public class AttentionDynamicTest {

    @Test
    public void timelineFilterPinAndShare() throws Exception {
        AppDriver app = AttentionFlow.logIn("13800000205");
        AttentionFlow.follow("QJ10001");
        AttentionFlow.follow("QJ10002");
        StubServer.addNews("QJ10001");
        AttentionFlow.openTab(app, 2);
        assertEquals(Arrays.asList("澜川新材料股份有限公司", "青禾智联科技有限公司"), AttentionFlow.rowNames(app));

        AttentionFlow.tapRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> app.findText("智慧园区名片管理系统采购招标公告") != null);
        assertEquals("青禾智联科技有限公司", text(app, "tv_common_head_title"));
        assertEquals("2017", text(app, "textView_nian"));
        assertEquals("招投标", text(app, "textView_type"));

        // only the lawsuits
        AttentionFlow.openFilter(app);
        AttentionFlow.clickInPopup(app, "诉讼案件");
        app.waitUntil(() -> "诉讼案件".equals(text(app, "textView_type")));
        assertNotNull(app.findText("(2016)京0108民初12345号"));
        assertNull(app.findText("智慧园区名片管理系统采购招标公告"));

        // pin it
        app.clickView(app.findId("head_right_menu_layout"));
        AttentionFlow.clickInPopup(app, "置顶");
        app.waitUntil(() -> "设置成功".equals(AttentionFlow.lastToast()));
        assertEquals("1", AttentionFlow.serverFollows().get("QJ10001").get("isTop").getAsString());

        // share: the link to the timeline
        app.clickView(app.findId("head_right_menu_layout"));
        AttentionFlow.clickInPopup(app, "分享");
        app.waitUntil(() -> app.findText("复制链接") != null);
        AttentionFlow.tap(app, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(StubServer.start() + "/user/getTimeAxisShareNew?lcid=QJ10001&userId=" + AttentionFlow.userId()
                + "&total=0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.clickView(app.findId("share_new_cancle_btn"));

        // back on the list: pinned first, and read now
        AttentionFlow.back(app, app.findId("title_back"));
        app.waitUntil(() -> app.findId("cb_attention_title") != null);
        assertEquals(Arrays.asList("青禾智联科技有限公司", "澜川新材料股份有限公司"), AttentionFlow.rowNames(app));
        assertFalse(AttentionFlow.unreadMark(app, "青禾智联科技有限公司"));
        assertEquals("1", AttentionFlow.serverFollows().get("QJ10001").get("isRead").getAsString());

        // the server no longer has it followed (unfollowed elsewhere): unpinning fails
        AttentionFlow.post("/user/cancelAttention", "userId", AttentionFlow.userId(), "lcid", "QJ10001");
        AttentionFlow.tapRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> app.findText("智慧园区名片管理系统采购招标公告") != null);
        app.clickView(app.findId("head_right_menu_layout"));
        AttentionFlow.clickInPopup(app, "取消置顶");
        app.waitUntil(() -> "设置失败".equals(AttentionFlow.lastToast()));
        assertEquals(Collections.singleton("QJ10002"), AttentionFlow.serverFollows().keySet());
    }

    private static String text(AppDriver app, String idName) {
        return app.findId(idName) == null ? null : ((TextView) app.findId(idName)).getText().toString();
    }
}
