package com.fennetix.qijia.business.attentioncompany.adapter;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.BiddingDetailActivity;
import com.fennetix.qijia.business.qijia.activity.EntIntroduceActivity;
import com.fennetix.qijia.business.qijia.activity.JobDetailActivity;
import com.fennetix.qijia.business.qijia.activity.PatentDetailActivity;
import com.fennetix.qijia.business.qijia.activity.WebSiteActicity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A followed company's timeline: an entry (tender, job, patent through the filter) opens its record by id, a type label the whole list (works copyrights on their own tab), a company-intro entry the intro. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AttentionDynamicItemTest {

    @Test
    public void timelineEntriesOpenTheirRecordsAndTheTypeLabelItsList() {
        AppDriver app = CompanyPages.logIn("13800002301");
        // the user follows the company (what its detail page's 关注 sends)
        CompanyPages.post("/user/attention", "userId", CompanyPages.userId(), "lcid", "QJ10001");
        CompanyPages.post("/user/attention", "userId", CompanyPages.userId(), "lcid", "QJ10005");
        CompanyPages.click(app, ((ViewGroup) app.findId("home_tabcontent")).getChildAt(2));
        CompanyPages.waitFor(app, "关注列表(2)");
        View guide = app.findId("attentListlayout");
        if (guide != null) {
            CompanyPages.click(app, guide);
        }
        Activity list = app.top;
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

        // the timeline's filter, 专利: a patent entry opens the patent by its id
        CompanyPages.tapId(app, "cb_shaixuan");
        CompanyPages.scrollNewestListToEnd(app);
        tap(app, "专利");
        CompanyPages.waitFor(app, "名片扫描终端（青禾一号）");
        tap(app, "一种名片图像的版面分析方法");
        assertTrue(app.top instanceof PatentDetailActivity);
        app.waitUntil(() -> "CN201510012345.6".equals(text(app, "patent_number")));
        assertEquals("林远舟;许知行", text(app, "patent_by_create"));
        CompanyPages.back(app, timeline);

        tap(app, "专利");
        CompanyPages.waitFor(app, "全部专利");
        CompanyPages.waitFor(app, "一种企业关系图谱的生成装置");
        CompanyPages.back(app, timeline);

        // works copyrights: their label opens the copyrights on the works tab (the filter box stays
        // checked after the first choice: a first tap unchecks it)
        CompanyPages.tapId(app, "cb_shaixuan");
        if (!((CheckBox) app.findId("cb_shaixuan")).isChecked()) {
            CompanyPages.tapId(app, "cb_shaixuan");
        }
        CompanyPages.scrollNewestListToEnd(app);
        tap(app, "作著");
        tap(app, "作品著作权");
        CompanyPages.waitFor(app, "青禾小助手形象设计");
        assertTrue(((RadioButton) app.findId("copyright_by_works")).isChecked());
        assertNull(CompanyPages.find("青禾名片识别软件"));
        CompanyPages.back(app, timeline);
        CompanyPages.back(app, list);

        // a company-intro entry: its label opens the intro, loaded by the lcid, and the website from there
        tap(app, "青禾智联(上海)信息技术有限公司");
        tap(app, "企业简介");
        assertTrue(app.top instanceof EntIntroduceActivity);
        app.waitUntil(() -> "021-64000005".equals(text(app, "tv_tel")));
        assertEquals("青禾智联(上海)信息技术有限公司是青禾智联科技有限公司的全资子公司，负责华东地区的系统集成业务。",
                text(app, "tv_qyjj").trim());
        CompanyPages.tapId(app, "iv_chakan_wangzhi");
        assertTrue(app.top instanceof WebSiteActicity);
        assertEquals("http://sh.qinghe-zl.example",
                Shadows.shadowOf((WebView) app.findId("wv_info1")).getLastLoadedUrl());
    }
}
