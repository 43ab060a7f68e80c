package com.fennetix.qijia.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.mine.fragment.ErrorRecoveryFragment;
import com.fennetix.qijia.business.qijia.fragment.DetailDriver;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.AccountRecords;

/**
 * J15 report a data error about a company: from the company's page, a description goes to the
 * server with the company it is about, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorRecoveryTest {

    @Test
    public void aDataErrorReportReachesTheServerWithItsCompany() {
        AppDriver app = DetailDriver.openCompany("13899990002", "青禾", "青禾智联科技有限公司");
        DetailDriver.clickId(app, "tv_company_detail_jiucuo");
        app.waitUntil(() -> app.findId("et_error_content") != null);
        assertNotNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(ErrorRecoveryFragment.class.getName()));

        app.type("et_error_content", "注册资本有误");
        app.clickView(app.findId("ib_common_head_right_function_icon"));
        app.waitUntil(() -> "提交成功".equals(AccountSteps.toast()));
        List<JsonObject> sent = AccountRecords.corrections();
        assertEquals(1, sent.size());
        assertEquals("注册资本有误", sent.get(0).get("content").getAsString());
        assertEquals("青禾智联科技有限公司", sent.get(0).get("companyName").getAsString());
        assertEquals("QJ10001", sent.get(0).get("lcid").getAsString());
        assertEquals(AccountRecords.userId("13899990002"), sent.get(0).get("userId").getAsString());
        app.waitUntil(() -> app.findId("et_error_content") == null);
    }
}
