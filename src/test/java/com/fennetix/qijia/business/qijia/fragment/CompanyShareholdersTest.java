package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.activity.AllGudongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All shareholders of a company: company shareholders can be followed and open their own detail page. */
@RunWith(RobolectricTestRunner.class)
public class CompanyShareholdersTest {

    @Test
    public void theShareholderListFollowsAndOpensACompanyShareholder() throws Exception {
        AppDriver app = DetailDriver.openCompany("13800001601", "青禾", "青禾智联科技有限公司");
        app.waitUntil(() -> "3".equals(DetailDriver.text(app, "tv_stockholder")));
        DetailDriver.clickId(app, "ll_stockholder");
        assertTrue(app.top instanceof AllGudongActivity);
        assertEquals("全部股东", DetailDriver.text(app, "tv_common_head_title"));
        app.waitUntil(() -> app.findText("澜川新材料股份有限公司") != null);
        assertNotNull(app.findText("林远舟"));
        assertNotNull(app.findText("陈若溪"));
        assertEquals("12000万人民币", DetailDriver.text(app, "iv_search_ent_money"));

        // the company shareholder's follow button follows it
        View row = (View) app.findText("澜川新材料股份有限公司").getParent().getParent();
        View follow = row.findViewById(app.top.getResources().getIdentifier("iv_search_guanzhu", "id", app.top.getPackageName()));
        DetailDriver.tapView(app, follow);
        app.waitUntil(() -> "关注成功".equals(DetailDriver.toast()));
        DetailDriver.waitFollowed(app, "QJ10002");
        // a second tap unfollows it
        DetailDriver.tapView(app, follow);
        app.waitUntil(() -> "取消关注".equals(DetailDriver.toast()));
        DetailDriver.waitFollowed(app);
        DetailDriver.tapView(app, follow);
        app.waitUntil(() -> "关注成功".equals(DetailDriver.toast()));

        // its row opens its own detail page
        DetailDriver.clickRow(app, "澜川新材料股份有限公司");
        app.waitUntil(() -> app.findId("tv_company_name") != null
                && "澜川新材料股份有限公司".equals(DetailDriver.text(app, "tv_company_name")));
        assertEquals("已关注", DetailDriver.text(app, "tv_company_detail_favorite"));
    }
}
