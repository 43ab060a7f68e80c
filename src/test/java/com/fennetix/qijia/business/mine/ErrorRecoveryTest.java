package com.fennetix.qijia.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.mine.fragment.ErrorRecoveryFragment;
import com.fennetix.qijia.business.qijia.fragment.DetailDriver;
import com.fennetix.qijia.framework.base.SuperStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountRecords;

/**
 * J15 report a data error about a company, from the company's page. The upload as this source
 * builds it names two of its headers with hidden (empty) strings, which no HTTP server accepts
 * (400): the app then says 提交失败 and keeps the page, text and all, for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorRecoveryTest {

    @Test
    public void aDataErrorReportThatFailsKeepsThePage() {
        AppDriver app = DetailDriver.openCompany("13899990002", "青禾", "青禾智联科技有限公司");
        app.clickView(app.findId("tv_company_detail_jiucuo"));
        app.waitUntil(() -> app.findId("et_error_content") != null);
        assertNotNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(ErrorRecoveryFragment.class.getName()));

        app.type("et_error_content", "注册资本有误");
        app.clickView(app.findId("ib_common_head_right_function_icon"));
        app.waitUntil(() -> "提交失败".equals(AccountSteps.toast()));
        assertTrue(AccountRecords.corrections().isEmpty());
        assertEquals("注册资本有误", DetailDriver.text(app, "et_error_content"));
    }
}
