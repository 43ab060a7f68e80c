package com.fennetix.qijia.business.qijia.fragments;

import static com.fennetix.qijia.business.qijia.CompanyPages.find;
import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.EmployDetailsActivity;
import com.fennetix.qijia.business.qijia.activity.EmployJobListActivity;
import com.fennetix.qijia.business.qijia.activity.JobAreaListActivity;
import com.fennetix.qijia.business.qijia.activity.JobDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's job postings by date, by position and by workplace, each into a job's detail (J18). */
@RunWith(RobolectricTestRunner.class)
public class EmployTest {

    @Test
    public void jobsOpenByDateByPositionAndByWorkplace() {
        AppDriver app = CompanyPages.openCompany("13800001801", "青禾", "青禾智联科技有限公司");
        tapId(app, "ll_recruitment");
        // Kept so back() can return here after each detail.
        Activity detail = app.top;
        CompanyPages.waitFor(app, "全部招聘");

        tap(app, "Android开发工程师");
        assertTrue(app.top instanceof EmployDetailsActivity);
        app.waitUntil(() -> "Android开发工程师".equals(text(app, "job_title")));
        assertEquals("15000-25000元/月", text(app, "job_money"));
        assertEquals("3-5年", text(app, "job_experience"));
        CompanyPages.back(app, detail);

        // As on the tenders page: the current sort's label first, then the one wanted.
        tap(app, "按时间");
        tap(app, "按职位");
        CompanyPages.waitFor(app, "销售");
        tap(app, "技术");
        // The position list holds only its category's jobs: the Android job is under 技术, the 客户经理
        // job is not.
        assertTrue(app.top instanceof EmployJobListActivity);
        CompanyPages.waitFor(app, "数据分析师");
        assertNotNull(find("Android开发工程师"));
        assertNull(find("客户经理"));
        CompanyPages.back(app, detail);

        // Back on the detail the sort is still 按职位, so that label is the one that opens the
        // choice.
        tap(app, "按职位");
        tap(app, "按工作地点");
        tap(app, "杭州");
        assertTrue(app.top instanceof JobAreaListActivity);
        assertEquals("杭州(1)", text(app, "tv_common_head_title"));
        tap(app, "客户经理");
        // From a workplace list a job opens JobDetailActivity, not the EmployDetailsActivity
        // reached by date.
        assertTrue(app.top instanceof JobDetailActivity);
        assertEquals("负责华东区域企业客户的开发与维护。", text(app, "job_content"));
    }
}
