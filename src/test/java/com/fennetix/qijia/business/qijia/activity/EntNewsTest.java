package com.fennetix.qijia.business.qijia.activity;

import static com.fennetix.qijia.business.qijia.CompanyPages.find;
import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** A company's news headlines: the list, a headline's page, its share to WeChat and the companies it names. */
@RunWith(RobolectricTestRunner.class)
public class EntNewsTest {

    @Test
    public void headlineOpensItsPageWhoseRelatedCompaniesOpenTheirDetail() {
        AppDriver app = CompanyPages.openCompany("13800001601", "青禾", "青禾智联科技有限公司");
        assertEquals("2", text(app, "tv_companytop"));
        tapId(app, "ll_companytop");

        assertTrue(app.top instanceof EntNewsListActivity);
        CompanyPages.waitFor(app, "青禾智联中标政务数据平台项目");
        assertNotNull(find("新版本识别速度提升一倍，支持中英文混排名片。"));

        tap(app, "青禾智联发布名片识别新版本");
        assertTrue(app.top instanceof EntNewsActivity);
        String url = Shadows.shadowOf((WebView) app.findId("wv_rule_news")).getLastLoadedUrl();
        assertTrue(url, url.contains("/companyShare/fQyPublicOpinionFront?") && url.contains("id=NW-10001-1")
                && url.contains("lcid=QJ10001"));

        // the page's share link, to a WeChat chat: WeChat answers through the app's entry activity
        Activity page = app.top;
        CompanyPages.tapLink(app, "wv_rule_news", "sharePublicOpinion");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertSame(page, app.top);

        CompanyPages.tapLink(app, "wv_rule_news", "relateCompany");
        CompanyPages.waitFor(app, "头条提及企业");
        tap(app, "青禾智联(上海)信息技术有限公司");
        app.waitUntil(() -> app.findId("tv_company_name") != null
                && "青禾智联(上海)信息技术有限公司".equals(text(app, "tv_company_name")));
    }
}
