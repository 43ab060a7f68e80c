package com.fennetix.qijia.business.qijia.fragment;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A company's videos: the list, and a video's page (J21). */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Test
    public void aVideoRowOpensItsPage() {
        AppDriver app = CompanyPages.openCompany("13800002101", "青禾", "青禾智联科技有限公司");
        assertEquals("1", text(app, "tv_company_video"));
        tapId(app, "ll_company_video");
        CompanyPages.waitFor(app, "青禾智联产品介绍");
        assertNotNull(CompanyPages.find("03:06"));
        assertNotNull(CompanyPages.find("2017-08-22"));

        tap(app, "青禾智联产品介绍");
        app.waitUntil(() -> app.findId("bwv_datathea") != null);
        String page = CompanyPages.get(Shadows.shadowOf((WebView) app.findId("bwv_datathea")).getLastLoadedUrl());
        assertTrue(page, page.contains("<h1>青禾智联产品介绍</h1>") && page.contains("186秒"));
    }
}
