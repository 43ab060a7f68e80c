package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountRecords;
import stubserver.DetailRecords;

/**
 * The detail page's rules on a struck-off company with lawsuits: zero tiles stay shut, and the
 * report and error-report forms send nothing until they are filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailRulesTest {

    @Test
    public void zeroTilesStayShutAndEmptyFormsSendNothing() {
        AppDriver app = DetailDriver.openCompany("13800003101", "南屿", "南屿食品贸易有限公司");
        // Waits until the company has been bound before its tiles are clicked.
        app.waitUntil(() -> "吊销".equals(DetailDriver.text(app, "tv_company_status")));

        // a zero tile does nothing
        Activity detail = app.top;
        DetailDriver.clickId(app, "ll_fenzhijiguo");
        DetailDriver.clickId(app, "ll_copy_right");
        // The same activity stays on top, so neither zero tile opened a page.
        assertSame(detail, app.top);
        assertNull(app.findText("全部分支机构"));

        // the decision report wants an e-mail address, and a well-formed one
        DetailDriver.clickId(app, "tv_company_detail_report");
        DetailDriver.clickId(app, "btn_send_report");
        assertEquals("请输入邮箱", DetailDriver.toast());
        // An address with no domain suffix after the @ is rejected as malformed.
        app.type("et_report_email", "he@nanyu");
        DetailDriver.clickId(app, "btn_send_report");
        assertEquals("邮箱格式不正确", DetailDriver.toast());
        // Neither refused attempt reached the server.
        assertTrue(DetailRecords.reportEmails().isEmpty());
        app.top.onBackPressed();
        app.settle();

        // an empty error report is not sent and its page stays
        DetailDriver.clickId(app, "tv_company_detail_jiucuo");
        DetailDriver.clickId(app, "ib_common_head_right_function_icon");
        // The empty report answers with an empty toast. Waiting for it shows the tap was handled
        // before the checks run.
        app.waitUntil(() -> "".equals(DetailDriver.toast()));
        assertNotNull(app.findId("et_error_content"));
        assertTrue(AccountRecords.corrections().isEmpty());
        app.top.onBackPressed();
        app.settle();

        // shareholders: a person's row opens nothing; a company shareholder without a page of its own says so
        DetailDriver.clickId(app, "ll_stockholder");
        app.waitUntil(() -> app.findText("何嘉禾") != null);
        Activity holders = app.top;
        DetailDriver.clickRow(app, "何嘉禾");
        // A person's row leaves the shareholder list on top.
        assertSame(holders, app.top);
        DetailDriver.clickRow(app, "澜川新材料股份有限公司");
        app.waitUntil(() -> "澜川新材料股份有限公司".equals(DetailDriver.text(app, "tv_company_name")));
        // Waits for the new company's shareholder count, since a tile at zero does not react to a
        // click.
        app.waitUntil(() -> "3".equals(DetailDriver.text(app, "tv_stockholder")));
        DetailDriver.clickId(app, "ll_stockholder");
        app.waitUntil(() -> app.findText("苏州澜川投资管理合伙企业(有限合伙)") != null);
        // The first follow icon on this list is hidden but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, app.top.findViewById(app.top.getResources()
                .getIdentifier("iv_search_guanzhu", "id", app.top.getPackageName())).getVisibility());
        DetailDriver.clickRow(app, "苏州澜川投资管理合伙企业(有限合伙)");
        assertEquals("不支持查询该公司详情信息", DetailDriver.toast());
    }
}
