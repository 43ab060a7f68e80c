package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;

import com.fennetix.qijia.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.AccountRecords;

/** J5: report a data error (纠错) from the detail page: the text reaches the server and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class CompanyErrorReportTest {

    @Test
    public void aReportedErrorReachesTheServerWithTheCompany() {
        AppDriver app = DetailDriver.openCompany("13800001401", "青禾", "青禾智联科技有限公司");
        DetailDriver.clickId(app, "tv_company_detail_jiucuo");

        app.type("et_error_content", "电话已变更为010-62000009");
        DetailDriver.clickId(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> "提交成功".equals(DetailDriver.toast()));

        List<JsonObject> received = AccountRecords.corrections();
        assertEquals(1, received.size());
        assertEquals("QJ10001", received.get(0).get("lcid").getAsString());
        assertEquals("青禾智联科技有限公司", received.get(0).get("companyName").getAsString());
        assertEquals("电话已变更为010-62000009", received.get(0).get("content").getAsString());
        // the report page closes on the detail page
        app.waitUntil(() -> app.findId("et_error_content") == null && app.findId("tv_company_name") != null);
    }
}
