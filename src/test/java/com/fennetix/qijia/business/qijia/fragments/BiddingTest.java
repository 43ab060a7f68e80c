package com.fennetix.qijia.business.qijia.fragments;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.attentioncompany.AttentionFlow;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.BiddingAreaListActivity;
import com.fennetix.qijia.business.qijia.activity.BiddingDetailActivity;
import com.fennetix.qijia.business.qijia.fragment.DetailDriver;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import stubserver.DetailRecords;

/**
 * A company's tenders by date and by area, each into its detail; past the day's limit, the
 * tenders opened from a followed company's timeline say so and leave.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first test logs in from the app's start
public class BiddingTest {

    @Test
    public void tendersOpenByDateAndByAreaIntoTheirDetail() {
        AppDriver app = CompanyPages.openCompany("13800001901", "青禾", "青禾智联科技有限公司");
        tapId(app, "ll_tou_biao");
        Activity detail = app.top;
        CompanyPages.waitFor(app, "全部招投标");

        tap(app, "某区政务数据平台建设项目中标公告");
        assertTrue(app.top instanceof BiddingDetailActivity);
        app.waitUntil(() -> "某区政务数据平台建设项目中标公告".equals(text(app, "bidding_title")));
        assertEquals("BJZC-2017-0630", text(app, "bidding_id"));
        assertEquals("某区经济和信息化委员会", text(app, "bidding_purchase"));
        assertEquals("北京启衡招标代理有限公司", text(app, "bidding_agency"));
        CompanyPages.back(app, detail);

        tap(app, "按发布时间");
        tap(app, "按标讯地区");
        tap(app, "浙江");
        assertTrue(app.top instanceof BiddingAreaListActivity);
        assertEquals("浙江(1)", text(app, "tv_common_head_title"));
        tap(app, "智慧园区名片管理系统采购招标公告");
        assertTrue(app.top instanceof BiddingDetailActivity);
        app.waitUntil(() -> "ZJCG-2017-1016".equals(text(app, "bidding_id")));
        assertEquals("杭州衡远招标咨询有限公司", text(app, "bidding_agency"));
    }

    @Test
    public void tendersPastTheDailyLimitShowTheLimitMessage() {
        // logs in afresh: the test before it in this JVM left its user logged in
        AppDriver app = CardsDriver.logIn("13800001902");
        CompanyPages.post("/user/attention", "userId", CompanyPages.userId(), "lcid", "QJ10001");
        DetailRecords.visitedToday(CompanyPages.userId(), 100);
        AttentionFlow.openTab(app, 1);
        tap(app, "青禾智联科技有限公司");
        Activity timeline = app.top;

        tap(app, "招投标");
        app.waitUntil(() -> DetailDriver.dialogShows("您今天访问的次数太多了，请明天再来吧！"));
        DetailDriver.clickInDialog(app, "确定");
        CompanyPages.closed(app, timeline);
    }
}
