package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;

import com.fennetix.qijia.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.DetailRecords;

/** The credit score page of a company, and its decision report sent to an e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCreditReportTest {

    @Test
    public void theCreditScoreShowsItsRiskAndTheReportGoesToTheEmail() {
        AppDriver app = DetailDriver.openCompany("13800001501", "青禾", "青禾智联科技有限公司");
        app.waitUntil(() -> "A".equals(DetailDriver.text(app, "tv_credit_rank")));

        DetailDriver.clickId(app, "ll_credit_score");
        assertEquals("信用评级", DetailDriver.text(app, "tv_common_head_title"));
        assertEquals("A", DetailDriver.text(app, "tv_credit_rank"));
        assertEquals("783", DetailDriver.text(app, "tv_credit_score"));
        assertEquals("低风险", DetailDriver.text(app, "tv_credit_risk"));
        app.top.onBackPressed();
        app.settle();

        DetailDriver.clickId(app, "tv_company_detail_report");
        assertEquals("决策报告", DetailDriver.text(app, "tv_common_head_title"));
        app.type("et_report_email", "lin@example.com");
        DetailDriver.clickId(app, "btn_send_report");
        app.waitUntil(() -> "提交成功".equals(DetailDriver.toast()));
        List<JsonObject> sent = DetailRecords.reportEmails();
        assertEquals(1, sent.size());
        assertEquals("lin@example.com", sent.get(0).get("email").getAsString());
        assertEquals("QJ10001", sent.get(0).get("lcid").getAsString());
    }
}
