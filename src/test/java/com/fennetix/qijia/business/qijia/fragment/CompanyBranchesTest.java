package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.activity.BrandStructByGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's branches by time, grouped by founding year and by area, and one group's branches. */
@RunWith(RobolectricTestRunner.class)
public class CompanyBranchesTest {

    @Test
    public void theBranchesListByTimeByFoundingYearAndByArea() {
        AppDriver app = DetailDriver.openCompany("13800001801", "青禾", "青禾智联科技有限公司");
        app.waitUntil(() -> "3".equals(DetailDriver.text(app, "tv_fenzhijiguo")));
        DetailDriver.clickId(app, "ll_fenzhijiguo");
        assertEquals("全部分支机构", DetailDriver.text(app, "tv_common_head_title"));
        app.waitUntil(() -> app.findText("青禾智联科技有限公司成都分公司") != null);
        assertNotNull(app.findText("青禾智联科技有限公司杭州分公司"));
        assertNotNull(app.findText("2017-04-26"));
        // a branch the server holds no page of says so
        DetailDriver.clickRow(app, "青禾智联科技有限公司杭州分公司");
        assertEquals("不支持查询该公司详情信息", DetailDriver.toast());

        DetailDriver.clickId(app, "head_right_menu_layout");
        DetailDriver.tapInWindows(app, "按成立时间");
        app.waitUntil(() -> app.findText("   2017") != null);
        assertEquals("按成立时间", DetailDriver.text(app, "ib_common_head_right_function_icon"));

        DetailDriver.clickId(app, "head_right_menu_layout");
        DetailDriver.tapInWindows(app, "按地区");
        app.waitUntil(() -> app.findText("   广东") != null);
        assertNull(app.findText("   2017"));

        // an area opens its branches
        DetailDriver.clickRow(app, "   广东");
        assertTrue(app.top instanceof BrandStructByGroup);
        app.waitUntil(() -> app.findText("青禾智联科技有限公司深圳分公司") != null);
        assertEquals("广东(1)", DetailDriver.text(app, "tv_common_head_title"));
        assertNull(app.findText("青禾智联科技有限公司杭州分公司"));
    }
}
