package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountRecords;

/**
 * Report a data error (纠错) from the detail page. The report's request carries two header names
 * that the code hides (empty, README); a server refuses a header without a name, so the user
 * sees 提交失败, stays on the report page with the text, and nothing reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyErrorReportTest {

    @Test
    public void aReportIsRefusedForItsHiddenHeaderNames() {
        AppDriver app = DetailDriver.openCompany("13800001401", "青禾", "青禾智联科技有限公司");
        DetailDriver.clickId(app, "tv_company_detail_jiucuo");

        app.type("et_error_content", "电话已变更为010-62000009");
        DetailDriver.clickId(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> "提交失败".equals(DetailDriver.toast()));

        assertEquals(0, AccountRecords.corrections().size());
        assertEquals("电话已变更为010-62000009", DetailDriver.text(app, "et_error_content"));
    }
}
