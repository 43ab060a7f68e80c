package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.activity.ShowMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact data of the detail page: copy the name, call the number, the maps, the website, the intro. */
@RunWith(RobolectricTestRunner.class)
public class CompanyContactTest {

    @Test
    public void theContactDataCopiesDialsMapsAndOpensTheWebsite() {
        AppDriver app = DetailDriver.openCompany("13800001101", "青禾", "青禾智联科技有限公司");
        Activity detail = app.top;

        DetailDriver.clickId(app, "tv_company_name");
        assertEquals("公司信息已复制到剪切板", DetailDriver.toast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("青禾智联科技有限公司", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the number asks first, then opens the dialer on it
        app.findId("tv_entTelphone").performClick();
        assertTrue(DetailDriver.dialogShows("是否拨打010-62000001?"));
        DetailDriver.findInDialog("确定").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-62000001", dial.getDataString());

        // a long press on the address hands its coordinates to a map app
        app.findId("tv_fei_dom").performLongClick();
        Intent geo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:39.9842,116.3401", geo.getDataString());

        // the intro starts at three lines; the open button shows it all and the more-info part, and closes them again
        TextView intro = (TextView) app.findId("tv_miao_shu");
        assertEquals(3, intro.getMaxLines());
        assertNull(app.findId("ll_more_company_info"));
        DetailDriver.clickId(app, "rl_open");
        assertNotNull(app.findId("ll_more_company_info"));
        assertTrue(intro.getMaxLines() > 3);
        DetailDriver.clickId(app, "rl_open");
        assertNull(app.findId("ll_more_company_info"));
        assertEquals(3, intro.getMaxLines());

        // the address opens the map on the company's coordinates
        DetailDriver.clickId(app, "tv_fei_dom");
        assertTrue(app.top instanceof ShowMapActivity);
        assertEquals("116.3401", app.top.getIntent().getStringExtra("jingdu"));
        assertEquals("39.9842", app.top.getIntent().getStringExtra("weidu"));

        app.top = detail;
        DetailDriver.clickId(app, "tv_fei_weburl");
        assertEquals("公司网址", DetailDriver.text(app, "tv_common_head_title"));
        assertEquals("http://www.qinghe-zl.example", shadowOf((WebView) app.findId("wv_info")).getLastLoadedUrl());
    }
}
