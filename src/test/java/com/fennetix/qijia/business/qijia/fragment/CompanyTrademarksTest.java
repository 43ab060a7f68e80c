package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.activity.AllBrandActivity;
import com.fennetix.qijia.business.qijia.activity.EntBrandActivity;
import com.fennetix.qijia.business.qijia.activity.RegisterLogoByTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's trademarks by validity and by class, and a trademark's detail. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTrademarksTest {

    @Test
    public void theTrademarksListByValidityAndClassOpenTheirDetail() {
        AppDriver app = DetailDriver.openCompany("13800002101", "青禾", "青禾智联科技有限公司");
        app.waitUntil(() -> "3".equals(DetailDriver.text(app, "tv_sb")));
        DetailDriver.clickId(app, "ll_sb");
        assertTrue(app.top instanceof AllBrandActivity);
        Activity brands = app.top;
        assertEquals("全部商标", DetailDriver.text(app, "tv_common_head_title"));
        assertEquals("按有效期", DetailDriver.text(app, "ib_common_head_right_function_icon"));
        app.waitUntil(() -> app.findText("青禾智联") != null);
        assertEquals("MK18012345", DetailDriver.text(app, "tv_brand_number"));
        assertEquals("9类", DetailDriver.text(app, "tv_brand_type"));
        assertEquals("2016-09-14--2026-09-13", DetailDriver.text(app, "tv_brand_date"));

        // a trademark's detail
        DetailDriver.clickRow(app, "青禾智联");
        assertTrue(app.top instanceof EntBrandActivity);
        app.waitUntil(() -> "青禾智联".equals(DetailDriver.text(app, "brand_name")));
        assertEquals("9类 科学仪器", DetailDriver.text(app, "brand_type"));
        assertEquals("计算机软件（已录制）；计算机程序（可下载软件）", DetailDriver.text(app, "brand_detail"));
        assertEquals("北京知衡知识产权代理有限公司", DetailDriver.text(app, "brand_agent_comapny_name"));

        // by class: each class with its count; a class lists its trademarks
        app.top = brands;
        DetailDriver.clickId(app, "head_right_menu_layout");
        DetailDriver.tapInWindows(app, "按类别");
        app.waitUntil(() -> app.findText("  9类科学仪器") != null);
        assertNotNull(app.findText("  42类设计研究"));
        DetailDriver.clickRow(app, "  9类科学仪器");
        assertTrue(app.top instanceof RegisterLogoByTypeActivity);
        assertEquals("9类科学仪器(2)", DetailDriver.text(app, "tv_common_head_title"));
        app.waitUntil(() -> app.findText("青禾") != null && app.findText("青禾智联") != null);
        assertNull(app.findText("QH名片通"));
        DetailDriver.clickRow(app, "青禾");
        assertTrue(app.top instanceof EntBrandActivity);
        app.waitUntil(() -> "MK21054388".equals(DetailDriver.text(app, "brand_reg_num")));
        assertEquals("计算机外围设备", DetailDriver.text(app, "brand_detail"));
    }
}
