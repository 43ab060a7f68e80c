package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.activity.QiYeTuPuActivity;
import com.fennetix.qijia.utils.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company's relationship graph page: its web page, full screen and back, and its share link. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRelationGraphTest {

    @Test
    public void theGraphPageShowsGoesFullScreenAndSharesItsLink() {
        AppDriver app = DetailDriver.openCompany("13800002001", "青禾", "青禾智联科技有限公司");
        app.waitUntil(() -> "5".equals(DetailDriver.text(app, "tv_zupu")));
        DetailDriver.clickId(app, "ll_zupu");
        assertTrue(app.top instanceof QiYeTuPuActivity);
        QiYeTuPuActivity graph = (QiYeTuPuActivity) app.top;
        assertEquals("关系族谱", DetailDriver.text(app, "tv_common_head_title"));
        String page = ServerConfig.BASE_URL + "/company/companyRelationView?lcid=QJ10001&userId="
                + FenneTixApplication.getUserInfo().getUserId();
        assertEquals(page, shadowOf((WebView) app.findId("web_focus_detail")).getLastLoadedUrl());

        // full screen turns the page landscape without its header; back returns from it first
        DetailDriver.clickId(app, "imageButton_qiping");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, graph.getRequestedOrientation());
        assertNull(app.findId("top_layout"));
        graph.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, graph.getRequestedOrientation());
        assertTrue(!graph.isFinishing() && app.findId("top_layout") != null);

        // the share sheet copies the graph's share link
        DetailDriver.clickId(app, "ib_qiyetupu_share");
        DetailDriver.clickRow(app, "复制链接");
        assertEquals("已复制到剪切板", DetailDriver.toast());
        ClipboardManager clipboard = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page + "&isShare=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
