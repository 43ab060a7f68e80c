package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.DetailRecords;

/**
 * The company detail's answers other than a company: a company the server knows nothing of says so; past 30
 * companies a day the server asks for the picture captcha (a wrong code brings a new picture, the
 * right one the page); past 100 it refuses with the daily-limit message, whose button leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailLimitsTest {

    @Test
    public void aBusyDayAsksForTheCaptchaThenStopsAtTheDailyLimit() {
        AppDriver app = DetailDriver.home("13800003001");
        String userId = FenneTixApplication.getUserInfo().getUserId();

        // a company the server knows nothing of (a hot-search tag opens one) says so; its button leaves the page
        ViewGroup tags = (ViewGroup) app.findId("tag_flowlayout_resou");
        DetailDriver.tapView(app, tags.getChildAt(0));
        app.waitUntil(() -> DetailDriver.dialogShows("抱歉，该公司暂无更多信息！"));
        DetailDriver.clickInDialog(app, "确定");
        app.waitUntil(() -> app.findId("tv_company_name") == null && app.findId("tabhost") != null);

        DetailDriver.search(app, "青禾", "青禾智联科技有限公司");

        DetailRecords.visitedToday(userId, 30);
        DetailDriver.clickRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> DetailDriver.dialogShows("请输入图片中的验证码（点击图片换一张）"));
        String first = DetailRecords.imageCaptcha(userId);

        DetailDriver.typeInDialog(first.equals("0000") ? "1111" : "0000");
        DetailDriver.clickInDialog(app, "确定");
        app.waitUntil(() -> "验证码错误".equals(DetailDriver.toast()));
        assertTrue(DetailDriver.dialogShows("请输入图片中的验证码（点击图片换一张）"));
        String second = DetailRecords.imageCaptcha(userId);
        assertNotEquals(null, second);

        DetailDriver.typeInDialog(second);
        DetailDriver.clickInDialog(app, "确定");
        app.waitUntil(() -> "青禾智联科技有限公司".equals(DetailDriver.text(app, "tv_company_name")));
        assertNull(DetailDriver.dialog());

        // the hundredth company of the day is refused
        DetailRecords.visitedToday(userId, 100);
        app.top.onBackPressed();
        app.settle();
        app.top.onBackPressed();
        app.settle();
        app.type("et_company", "北辰");
        DetailDriver.clickId(app, "btn_search_company");
        app.waitUntil(() -> app.findText("北辰云帆物流有限公司") != null);
        DetailDriver.clickRow(app, "北辰云帆物流有限公司");
        app.waitUntil(() -> DetailDriver.dialogShows("您今天访问的次数太多了，请明天再来吧！"));
        DetailDriver.clickInDialog(app, "确定");
        app.waitUntil(() -> app.findId("tv_company_name") == null && app.findText("北辰云帆物流有限公司") != null);
        assertEquals("北辰", DetailDriver.text(app, "tv_common_head_title"));
    }
}
