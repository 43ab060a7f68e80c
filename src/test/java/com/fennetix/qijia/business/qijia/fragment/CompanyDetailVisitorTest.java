package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.DetailRecords;

/**
 * The company detail's visitor answer (217): a visitor past three companies a day is asked to log in instead of
 * the page; logging in from that prompt leads to the home tabs, from where the company opens.
 * The visitor comes in by the guide's 游客 button on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CompanyDetailVisitorTest {

    @Test
    public void aVisitorPastThreeCompaniesIsAskedToLogInFirst() {
        AppDriver.registerAccount("13800003201", "secret1");
        AppDriver app = AppDriver.launch();
        app.clickView(app.findId("btn_guide_tourist"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertEquals("3", FenneTixApplication.getUserInfo().getState());

        DetailRecords.visitedToday(FenneTixApplication.getUserInfo().getUserId(), 3);
        DetailDriver.search(app, "青禾", "青禾智联科技有限公司");
        DetailDriver.clickRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> DetailDriver.dialogShows("您当前是游客身份，登录后才能使用此功能"));
        assertEquals("", ((TextView) app.findId("tv_company_name")).getText().toString());

        DetailDriver.clickInDialog(app, "登录/注册");
        app.waitUntil(() -> app.findId("btn_login") != null);
        app.type("et_email", "13800003201");
        app.type("et_password", "secret1");
        app.clickView(app.findId("btn_login"));
        // logged in, the user starts again from the home tabs, and the company opens
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertEquals("13800003201", FenneTixApplication.getUserInfo().getMobile());
        DetailDriver.search(app, "青禾", "青禾智联科技有限公司");
        DetailDriver.clickRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> "青禾智联科技有限公司".equals(DetailDriver.text(app, "tv_company_name")));
        assertNull(DetailDriver.dialog());
    }
}
