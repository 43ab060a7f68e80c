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
import android.app.Application;
import android.os.Bundle;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.EmployDetailsActivity;
import com.fennetix.qijia.business.qijia.activity.EmployJobListActivity;
import com.fennetix.qijia.business.qijia.activity.JobAreaListActivity;
import com.fennetix.qijia.business.qijia.activity.JobDetailActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A company's job postings by date, by position and by workplace, each into a job's detail; by
 * position lists every category, however many there are.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first test logs in from the app's start
public class EmployTest {

    @Test
    public void jobsOpenByDateByPositionAndByWorkplace() {
        AppDriver app = CompanyPages.openCompany("13800001801", "青禾", "青禾智联科技有限公司");
        tapId(app, "ll_recruitment");
        CompanyPages.waitFor(app, "Android开发工程师");
        // the phone turns: the screen is made anew, and the jobs by date show again, in one list
        turn(app);
        Activity detail = app.top;
        CompanyPages.waitFor(app, "全部招聘");
        CompanyPages.waitFor(app, "Android开发工程师");
        assertEquals("按时间", text(app, "ib_common_head_right_function_icon"));
        assertEquals(1, app.screen().split("XListView employ_list\n", -1).length - 1);

        tap(app, "Android开发工程师");
        assertTrue(app.top instanceof EmployDetailsActivity);
        app.waitUntil(() -> "Android开发工程师".equals(text(app, "job_title")));
        assertEquals("15000-25000元/月", text(app, "job_money"));
        assertEquals("3-5年", text(app, "job_experience"));
        CompanyPages.back(app, detail);

        tap(app, "按时间");
        tap(app, "按职位");
        CompanyPages.waitFor(app, "销售");
        tap(app, "技术");
        assertTrue(app.top instanceof EmployJobListActivity);
        CompanyPages.waitFor(app, "数据分析师");
        assertNotNull(find("Android开发工程师"));
        assertNull(find("客户经理"));
        CompanyPages.back(app, detail);

        tap(app, "按职位");
        tap(app, "按工作地点");
        tap(app, "杭州");
        assertTrue(app.top instanceof JobAreaListActivity);
        assertEquals("杭州(1)", text(app, "tv_common_head_title"));
        tap(app, "客户经理");
        assertTrue(app.top instanceof JobDetailActivity);
        assertEquals("负责华东区域企业客户的开发与维护。", text(app, "job_content"));
    }

    @Test
    public void positionsListEveryCategoryOfSix() {
        // logs in afresh: the test before it in this JVM left its user logged in
        AppDriver app = CardsDriver.logIn("13800001802");
        String[] categories = {"财务", "行政", "客服", "采购", "仓储"};
        for (String category : categories) {
            StubServer.addJob("QJ10003", category + "专员", category);
        }
        CompanyPages.openCompany(app, "北辰", "北辰云帆物流有限公司");
        tapId(app, "ll_recruitment");
        CompanyPages.waitFor(app, "配送司机");

        tap(app, "按时间");
        tap(app, "按职位");
        CompanyPages.waitFor(app, "运输");
        for (String category : categories) {
            assertNotNull(find(category));
        }
    }

    /** Turns the phone: Android makes the screen's activity anew from its saved state. */
    private static void turn(AppDriver app) {
        Activity[] made = new Activity[1];
        Application.ActivityLifecycleCallbacks resumed = new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) {
                made[0] = a;
            }
            public void onActivityCreated(Activity a, Bundle state) {
            }
            public void onActivityStarted(Activity a) {
            }
            public void onActivityPaused(Activity a) {
            }
            public void onActivityStopped(Activity a) {
            }
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }
            public void onActivityDestroyed(Activity a) {
            }
        };
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(resumed);
        app.top.recreate();
        app.waitUntil(() -> made[0] != null);
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(resumed);
        app.top = made[0];
    }
}
