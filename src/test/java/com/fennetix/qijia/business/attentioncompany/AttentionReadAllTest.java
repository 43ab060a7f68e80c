package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 全部已读 marks every followed company read, on the server, in the list and on the device. */
@RunWith(RobolectricTestRunner.class)
public class AttentionReadAllTest {

    @Test
    public void markAllRead() throws Exception {
        AppDriver app = AttentionFlow.logIn("13800000204");
        AttentionFlow.follow("QJ10001");
        AttentionFlow.follow("QJ10002");
        StubServer.addNews("QJ10001");
        StubServer.addNews("QJ10002");
        AttentionFlow.openTab(app, 2);
        assertTrue(AttentionFlow.unreadMark(app, "青禾智联科技有限公司"));
        assertTrue(AttentionFlow.unreadMark(app, "澜川新材料股份有限公司"));
        assertTrue(app.findId("btn_isread").isClickable());

        app.clickView(app.findId("btn_isread"));
        app.waitUntil(() -> !app.findId("btn_isread").isClickable());
        assertFalse(AttentionFlow.unreadMark(app, "青禾智联科技有限公司"));
        assertFalse(AttentionFlow.unreadMark(app, "澜川新材料股份有限公司"));
        assertEquals("1", AttentionFlow.serverFollows().get("QJ10001").get("isRead").getAsString());
        assertEquals("1", AttentionFlow.serverFollows().get("QJ10002").get("isRead").getAsString());
        for (SimpleCompnayInfo c : new AttentionCompanyCache(app.top).listByAttentionTime()) {
            assertEquals(c.getLcid(), "1", c.getIsRead());
        }
    }
}
