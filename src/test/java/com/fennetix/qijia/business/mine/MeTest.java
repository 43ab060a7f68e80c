package com.fennetix.qijia.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.utils.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AccountRecords;

/**
 * (A tall screen, so the menu list lays out all its rows and its footer.)
 * J7 the "me" tab shows the user's own card and the menu; J9 recommending the app (the share
 * panel: copy the link, WeChat missing); J12 "about us".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MeTest {

    @Test
    public void theMeTabShowsMyCardAndItsMenuOpensShareAndAbout() {
        AppDriver.registerAccount("13855550001", "secret1");
        AccountSteps.post("/user/edit", "userId", AccountRecords.userId("13855550001"), "name", "张 三");
        AppDriver app = AppDriver.launch();
        app.logIn("13855550001", "secret1");
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));

        // J7: the header shows the own card's name (spaces dropped) and the version; the menu rows
        app.waitForText("张三");
        assertEquals("当前版本：1.7.6", ((TextView) app.findId("btn_main_capture")).getText().toString());
        for (String row : new String[] {"介绍给朋友", "帮助与反馈", "关于我们    ", "修改密码    ", "退出登录"}) {
            assertNotNull(row, app.findText(row));
        }

        // J12: about us shows the bundled page; its back arrow returns to the menu
        AccountSteps.clickRow(app, "关于我们    ");
        app.waitUntil(() -> app.findId("wv_rule") != null);
        assertEquals("file:///android_asset/help/about.htm",
                shadowOf((WebView) app.findId("wv_rule")).getLastLoadedUrl());
        app.clickView(app.findId("ib_common_head_left_nav"));
        app.waitForText("介绍给朋友");

        // J9: the share panel offers four ways; copying puts the app's link on the clipboard,
        // WeChat gets the page and answers
        AccountSteps.clickRow(app, "介绍给朋友");
        app.waitForText("复制链接");
        assertNotNull(app.findText("微信好友"));
        assertNotNull(app.findText("朋友圈"));
        assertNotNull(app.findText("QQ"));
        AccountSteps.clickRow(app, "复制链接");
        assertEquals("已复制到剪切板", AccountSteps.toast());
        ClipboardManager clip = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ServerConfig.BASE_URL + "/entplusshare/appShare.html",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        AccountSteps.clickRow(app, "微信好友");
        assertEquals("分享成功", AccountSteps.toast());
    }
}
