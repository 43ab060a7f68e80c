package com.fennetix.qijia.business.qijia.activity;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's patents by date and by type, each into its detail. */
@RunWith(RobolectricTestRunner.class)
public class PatentListTest {

    @Test
    public void patentsOpenByDateAndByTypeIntoTheirDetail() {
        AppDriver app = CompanyPages.openCompany("13800001302", "青禾", "青禾智联科技有限公司");
        tapId(app, "ll_patent");
        Activity all = app.top;
        assertTrue(all instanceof AllPatentActivity);

        tap(app, "一种名片图像的版面分析方法");
        assertTrue(app.top instanceof PatentDetailActivity);
        app.waitUntil(() -> "CN201510012345.6".equals(text(app, "patent_number")));
        assertEquals("林远舟;许知行", text(app, "patent_by_create"));
        assertEquals("授权", text(app, "patent_by_state"));
        CompanyPages.back(app, all);

        tap(app, "按申请日期");
        tap(app, "按专利类型");
        CompanyPages.waitFor(app, "实用新型类");
        tap(app, "发明专利类");
        assertTrue(app.top instanceof PatentByTypeActivity);
        assertEquals("发明专利", text(app, "tv_common_head_title"));
        tap(app, "一种名片图像的版面分析方法");
        assertTrue(app.top instanceof PatentDetailActivity);
        app.waitUntil(() -> "CN201510012345.6".equals(text(app, "patent_number")));
    }
}
