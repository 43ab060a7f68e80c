package com.fennetix.qijia.business.qijia.activity;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A headline opened from a followed company's timeline can be liked: the count goes up and the
 * server keeps the like; a second tap takes it back; the page shows what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EntNewsPraiseTest {

    @Test
    public void aLikeCountsUpIsKeptAndASecondTapTakesItBack() {
        AppDriver app = CompanyPages.logIn("13800002401");
        // Follows the company on the server before the tab loads, so the list already holds it.
        CompanyPages.post("/user/attention", "userId", CompanyPages.userId(), "lcid", "QJ10004");
        // The third tab, child 2 of the tab content.
        CompanyPages.click(app, ((ViewGroup) app.findId("home_tabcontent")).getChildAt(2));
        CompanyPages.waitFor(app, "关注列表(1)");
        // A guide overlay may cover the list on first show; it is tapped away only when present.
        View guide = app.findId("attentListlayout");
        if (guide != null) {
            CompanyPages.click(app, guide);
        }
        tap(app, "南屿食品贸易有限公司");
        // Kept so back can return to the timeline.
        Activity timeline = app.top;

        tap(app, "南屿食品贸易被列入失信被执行人名单");
        assertTrue(app.top instanceof EntNewsActivity);
        // The starting count comes from the server, so the wait holds the tap until it shows.
        app.waitUntil(() -> "喜欢(0)".equals(text(app, "tv_focus_detail_praise")));
        tap(app, "喜欢(0)");
        app.waitUntil(() -> "喜欢(1)".equals(text(app, "tv_focus_detail_praise")));
        assertEquals("喜欢成功", CompanyPages.toast());
        assertEquals("1", praised());
        // Back and reopen, so the page loads the like state fresh from the server.
        CompanyPages.back(app, timeline);

        // opened again, the page shows the like the server keeps; a tap takes it back
        tap(app, "南屿食品贸易被列入失信被执行人名单");
        app.waitUntil(() -> "喜欢(1)".equals(text(app, "tv_focus_detail_praise")));
        tap(app, "喜欢(1)");
        app.waitUntil(() -> "喜欢(0)".equals(text(app, "tv_focus_detail_praise")));
        assertEquals("取消喜欢", CompanyPages.toast());
        assertEquals("0", praised());
    }

    /** The headline's like count as the server holds it. */
    private static String praised() {
        // Reads the count straight from the server, not from the page.
        String answer = CompanyPages.get(stubserver.StubServer.start()
                + "/companyShare/getYuqingGoodStatus?id=NW-10004-1&userId=" + CompanyPages.userId());
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data")
                .get("count").getAsString();
    }
}
