package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A row swiped open offers 取消关注, which unfollows the company on the server and on the device. */
@RunWith(RobolectricTestRunner.class)
public class AttentionUnfollowTest {

    @Test
    public void swipeAndUnfollow() throws Exception {
        AppDriver app = AttentionFlow.logIn("13800000203");
        AttentionFlow.follow("QJ10001");
        AttentionFlow.follow("QJ10002");
        AttentionFlow.follow("QJ10003");
        AttentionFlow.group("客户", "QJ10002", "QJ10003");
        AttentionFlow.openTab(app, 3);

        // in a group's view
        app.clickView(app.findId("cb_attention_title"));
        AttentionFlow.clickInPopup(app, "客户    2");
        app.waitUntil(() -> AttentionFlow.rowNames(app).size() == 2);
        AttentionFlow.unfollowBySwipe(app, "北辰云帆物流有限公司");
        app.waitUntil(() -> !AttentionFlow.serverFollows().containsKey("QJ10003"));
        app.waitUntil(() -> AttentionFlow.rowNames(app).equals(Collections.singletonList("澜川新材料股份有限公司")));
        assertEquals(Collections.singletonList("客户:QJ10002"), AttentionFlow.serverGroupList());

        // in the whole list
        app.clickView(app.findId("cb_attention_title"));
        AttentionFlow.tap(app, AttentionFlow.findStart(AttentionFlow.popup(), "关注列表"));
        assertEquals("关注列表(2)", AttentionFlow.title(app));
        List<String> rows = AttentionFlow.rowNames(app);
        Collections.sort(rows);
        assertEquals(Arrays.asList("澜川新材料股份有限公司", "青禾智联科技有限公司"), rows); // both followed in the same second
        AttentionFlow.unfollowBySwipe(app, "澜川新材料股份有限公司");
        app.waitUntil(() -> "取消关注成功".equals(AttentionFlow.lastToast()));
        assertEquals(Collections.singletonList("青禾智联科技有限公司"), AttentionFlow.rowNames(app));
        assertEquals("关注列表(1)", AttentionFlow.title(app));
        assertEquals(Collections.singleton("QJ10001"), AttentionFlow.serverFollows().keySet());
        assertEquals(Collections.singletonList("QJ10001"), AttentionFlow.cachedLcids(app));

        AttentionFlow.unfollowBySwipe(app, "青禾智联科技有限公司");
        app.waitUntil(() -> "关注列表(0)".equals(AttentionFlow.title(app)));
        assertNotNull(app.findText("暂无关注企业,快去关注吧"));
        assertEquals(Collections.emptySet(), AttentionFlow.serverFollows().keySet());
        assertEquals(Collections.emptyList(), AttentionFlow.cachedLcids(app));
    }
}
