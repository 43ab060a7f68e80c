package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** B3: a row swiped open offers 取消关注, which unfollows the company on the server and on the device. */
@RunWith(RobolectricTestRunner.class)
public class AttentionUnfollowTest {

    @Test
    public void swipeAndUnfollow() throws Exception {
        AppDriver app = AttentionFlow.openTab("13800000203", "QJ10001", "QJ10002");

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
