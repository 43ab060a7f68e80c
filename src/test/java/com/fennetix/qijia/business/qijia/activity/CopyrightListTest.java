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

/** A company's copyrights (software, then works), opened from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class CopyrightListTest {

    @Test
    public void copyrightTileListsSoftwareThenWorks() {
        AppDriver app = CompanyPages.openCompany("13800001301", "青禾", "青禾智联科技有限公司");
        assertEquals("3", text(app, "tv_copy_right"));
        tapId(app, "ll_copy_right");

        assertTrue(app.top instanceof AllCopyRightActivity);
        CompanyPages.waitFor(app, "青禾名片识别软件");
        assertNotNull(CompanyPages.find("青禾企业数据查询平台"));
        assertNotNull(CompanyPages.find("软件著作权(2)"));

        tap(app, "作品著作权(1)");
        CompanyPages.waitFor(app, "青禾小助手形象设计");
        assertNotNull(CompanyPages.find("国作登字-2016-F-00012345"));
        assertTrue(CompanyPages.find("青禾名片识别软件") == null);
    }
}
