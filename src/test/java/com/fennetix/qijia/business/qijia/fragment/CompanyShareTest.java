package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.utils.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share the company from its detail page: copy its share link, send it to a WeChat friend and to QQ. */
@RunWith(RobolectricTestRunner.class)
public class CompanyShareTest {

    @Test
    public void theShareSheetCopiesTheCompanyLinkAndSendsItToWeChat() {
        AppDriver app = DetailDriver.openCompany("13800001301", "青禾", "青禾智联科技有限公司");
        DetailDriver.clickId(app, "tv_company_detail_share");

        DetailDriver.clickRow(app, "复制链接");
        assertEquals("已复制到剪切板", DetailDriver.toast());
        String link = ServerConfig.BASE_URL + "/companyShare/newShareCompany?userId="
                + FenneTixApplication.getUserInfo().getUserId() + "&lcid=QJ10001";
        ClipboardManager clipboard = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // WeChat answers through the app's WXEntryActivity, which says so and closes
        DetailDriver.clickRow(app, "微信好友");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // QQ goes through the share SDK, whose answer the share page reports
        DetailDriver.clickRow(app, "QQ");
        assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
    }
}
