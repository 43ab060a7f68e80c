package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The third tab lists the followed companies, pinned unread first, keeps them on the device, and reloads on a pull. */
@RunWith(RobolectricTestRunner.class)
public class AttentionListTest {

    @Test
    public void followedCompaniesListPinnedUnreadFirstAndStayOnTheDevice() throws Exception {
        AppDriver app = AttentionFlow.logIn("13800000201");
        AttentionFlow.follow("QJ10001");
        AttentionFlow.follow("QJ10002");
        AttentionFlow.follow("QJ10003");
        AttentionFlow.pin("QJ10001");
        AttentionFlow.pin("QJ10002");
        StubServer.addNews("QJ10001");

        AttentionFlow.openTab(app, 3);

        // the server sends the pinned ones newest first (澜川, 青禾); the tab puts the unread pinned one first
        assertEquals(Arrays.asList("青禾智联科技有限公司", "澜川新材料股份有限公司", "北辰云帆物流有限公司"),
                AttentionFlow.rowNames(app));
        assertTrue(AttentionFlow.unreadMark(app, "青禾智联科技有限公司"));
        assertFalse(AttentionFlow.unreadMark(app, "澜川新材料股份有限公司"));
        assertTrue(app.findId("btn_isread").isClickable());

        List<String> stored = new ArrayList<String>();
        for (SimpleCompnayInfo c : new AttentionCompanyCache(app.top).listByAttentionTime()) {
            stored.add(c.getLcid() + ":" + c.getIsTop() + c.getIsRead());
        }
        stored.sort(null);
        assertEquals(Arrays.asList("QJ10001:10", "QJ10002:11", "QJ10003:01"), stored);

        // news of 北辰 arrives; a pull on the list asks the server and reloads it
        StubServer.addNews("QJ10003");
        AttentionFlow.pullDown(app, (ListView) app.findId("xListView_attention_list"));
        app.waitUntil(() -> AttentionFlow.unreadMark(app, "北辰云帆物流有限公司"));

        AttentionFlow.tapRow(app, "北辰云帆物流有限公司");
        app.waitUntil(() -> app.findId("xListView_attention_dynamic_list") != null);
        assertEquals("北辰云帆物流有限公司", ((TextView) app.findId("tv_common_head_title")).getText().toString());
    }
}
