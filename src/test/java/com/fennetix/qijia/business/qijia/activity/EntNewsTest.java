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
import android.view.View;
import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;

import stubserver.StubServer;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * A company's news headlines: the list, a headline's page, its share to WeChat and the companies it names;
 * a next page that failed to come is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first test logs in from the app's start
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

    @Test
    public void loadMoreThatFailedAsksForTheSamePageAgain() {
        // logs in afresh: the test before it in this JVM left its user logged in
        AppDriver app = CardsDriver.logIn("13800001602");
        for (int i = 1; i <= 10; i++) {
            StubServer.addHeadline("QJ10002", "澜川新材料头条" + i);
        }
        CompanyPages.openCompany(app, "澜川", "澜川新材料股份有限公司");
        tapId(app, "ll_companytop");
        CompanyPages.waitFor(app, "澜川新材料耐高温材料投产");

        // the first page holds ten headlines; the next pull-up is answered by a sign-in page
        StubServer.errorPageOnce("/company/fQyPublicOpinionList");
        CompanyPages.scrollNewestListToEnd(app);
        CompanyPages.click(app, (View) find("查看更多").getParent());
        app.waitUntil(() -> "获取咨询列表失败".equals(CompanyPages.toast()));

        CompanyPages.scrollNewestListToEnd(app);
        assertNotNull("the footer still shows it is loading", find("查看更多"));
        CompanyPages.click(app, (View) find("查看更多").getParent());
        CompanyPages.waitFor(app, "澜川新材料头条10");
    }
}
