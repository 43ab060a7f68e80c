package com.fennetix.qijia.business.attentioncompany.adapter;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.BiddingDetailActivity;
import com.fennetix.qijia.business.qijia.activity.JobDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A followed company's timeline: an entry opens its record by id, a type label the whole list (J23). */
@RunWith(RobolectricTestRunner.class)
public class AttentionDynamicItemTest {

    @Test
    public void timelineEntriesOpenTheirRecordsAndTheTypeLabelItsList() {
        AppDriver app = CompanyPages.logIn("13800002301");
        // the user follows the company (what its detail page's 关注 sends)
        CompanyPages.post("/user/attention", "userId", CompanyPages.userId(), "lcid", "QJ10001");
        CompanyPages.click(app, ((ViewGroup) app.findId("home_tabcontent")).getChildAt(2));
        CompanyPages.waitFor(app, "关注列表(1)");
        View guide = app.findId("attentListlayout");
        if (guide != null) {
            CompanyPages.click(app, guide);
        }
        tap(app, "青禾智联科技有限公司");
        CompanyPages.waitFor(app, "进入企业主页");
        Activity timeline = app.top;

        tap(app, "智慧园区名片管理系统采购招标公告");
        assertTrue(app.top instanceof BiddingDetailActivity);
        app.waitUntil(() -> "ZJCG-2017-1016".equals(text(app, "bidding_id")));
        assertEquals("某科技园区管理委员会", text(app, "bidding_purchase"));
        CompanyPages.back(app, timeline);

        tap(app, "客户经理");
        assertTrue(app.top instanceof JobDetailActivity);
        app.waitUntil(() -> "客户经理".equals(text(app, "job_title")));
        assertEquals("杭州", text(app, "job_area"));
        assertEquals("负责华东区域企业客户的开发与维护。", text(app, "job_content"));
        CompanyPages.back(app, timeline);

        tap(app, "招投标");
        CompanyPages.waitFor(app, "全部招投标");
        CompanyPages.waitFor(app, "某区政务数据平台建设项目中标公告");
    }
}
