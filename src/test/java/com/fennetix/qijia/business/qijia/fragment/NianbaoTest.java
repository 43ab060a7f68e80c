package com.fennetix.qijia.business.qijia.fragment;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A company's annual reports: the years, and a year's report page. */
@RunWith(RobolectricTestRunner.class)
public class NianbaoTest {

    @Test
    public void aYearOpensThatYearsReport() {
        AppDriver app = CompanyPages.openCompany("13800002001", "青禾", "青禾智联科技有限公司");
        assertEquals("2", text(app, "tv_year"));
        tapId(app, "ll_year");
        CompanyPages.waitFor(app, "2015年度");
        CompanyPages.waitFor(app, "2017-05-11");

        tap(app, "2016年度");
        app.waitUntil(() -> app.findId("webView1") != null);
        assertEquals("2016年度", text(app, "tv_common_head_title"));
        String page = CompanyPages.get(Shadows.shadowOf((WebView) app.findId("webView1")).getLastLoadedUrl());
        assertTrue(page, page.contains("2016年度报告") && page.contains("从业人数：212"));
    }
}
