package com.fennetix.qijia.business.qijia.fragments;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.BiddingAreaListActivity;
import com.fennetix.qijia.business.qijia.activity.BiddingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's tenders by date and by area, each into its detail. */
@RunWith(RobolectricTestRunner.class)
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
}
