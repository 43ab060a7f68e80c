package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Searching the followed companies, sorting them by follow time or name, and showing one group. */
@RunWith(RobolectricTestRunner.class)
public class AttentionSearchSortTest {

    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }

    @Test
    public void searchSortAndGroupFilter() throws Exception {
        AppDriver app = AttentionFlow.logIn("13800000202");
        AttentionFlow.follow("QJ10003");
        AttentionFlow.follow("QJ10001");
        Thread.sleep(1100); // the follow time the list sorts by counts whole seconds
        AttentionFlow.follow("QJ10002");
        AttentionFlow.pin("QJ10003");
        AttentionFlow.group("客户", "QJ10002", "QJ10003");
        AttentionFlow.openTab(app, 3);
        assertEquals(Arrays.asList("北辰云帆物流有限公司", "澜川新材料股份有限公司", "青禾智联科技有限公司"),
                AttentionFlow.rowNames(app));

        // by follow time: newest first, pinned or not, under the day's heading
        app.clickView(app.findId("cb_attention_title"));
        AttentionFlow.clickInPopup(app, "按关注时间");
        assertEquals("按关注时间(3)", AttentionFlow.title(app));
        assertEquals(Arrays.asList("澜川新材料股份有限公司", "北辰云帆物流有限公司", "青禾智联科技有限公司"),
                AttentionFlow.rowNames(app));

        // by name: pinyin order
        app.clickView(app.findId("cb_attention_title"));
        AttentionFlow.clickInPopup(app, "按公司名称");
        assertEquals("按公司名称(3)", AttentionFlow.title(app));
        assertEquals(Arrays.asList("北辰云帆物流有限公司", "澜川新材料股份有限公司", "青禾智联科技有限公司"),
                AttentionFlow.rowNames(app));

        // search by a part of the name
        app.clickView(app.findId("tv_search_show"));
        ((TextView) app.findId("tv_search_short")).onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        app.settle();
        assertEquals("请输入搜索内容", AttentionFlow.lastToast());
        app.type("tv_search_short", "青禾");
        app.clickView(app.findId("tv_search"));
        assertEquals(Collections.singletonList("青禾智联科技有限公司"), AttentionFlow.rowNames(app));
        app.type("tv_search_short", "银行");
        app.clickView(app.findId("tv_search"));
        assertEquals(Collections.emptyList(), AttentionFlow.rowNames(app));
        assertNotNull(app.findText("没有找到相关企业"));
        app.clickView(app.findId("tv_cancel_search"));
        assertEquals(3, AttentionFlow.rowNames(app).size());

        // one group
        app.clickView(app.findId("cb_attention_title"));
        AttentionFlow.clickInPopup(app, "客户    2");
        app.waitUntil(() -> "客户(2)".equals(AttentionFlow.title(app)));
        assertEquals(Arrays.asList("北辰云帆物流有限公司", "澜川新材料股份有限公司"), AttentionFlow.rowNames(app));
        assertEquals("在客户中搜索", ((TextView) app.findId("tv_show_list")).getText().toString());

        // back to all of them
        app.clickView(app.findId("cb_attention_title"));
        AttentionFlow.clickInPopup(app, "关注列表(3)");
        assertEquals("关注列表(3)", AttentionFlow.title(app));
        assertEquals(3, AttentionFlow.rowNames(app).size());
    }

    @Test
    public void theTitleMenuOpensWhileNoViewHoldsFocus() {
        AttentionFlow.touchMode();
        AppDriver app = AttentionFlow.openTab("13800000203", "QJ10001");
        assertNull(app.top.getCurrentFocus());
        app.clickView(app.findId("cb_attention_title"));
        assertNotNull(AttentionFlow.find(AttentionFlow.popup(), "按关注时间"));
    }
}
