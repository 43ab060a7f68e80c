package com.fennetix.qijia.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.AccountRecords;

/**
 * (A tall screen, so the menu list lays out all its rows and its footer.)
 * The "me" tab shows the user's own card and the menu; a new avatar from the camera; recommending the app (the share
 * panel: copy the link, WeChat missing); "about us".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MeTest {

    private static JsonObject ownCard(String mobile) {
        for (JsonObject card : AccountRecords.cards(AccountRecords.userId(mobile))) {
            if ("1".equals(card.get("type").getAsString())) {
                return card;
            }
        }
        return null;
    }

    @Test
    public void theMeTabShowsMyCardAndItsMenuOpensShareAndAbout() throws IOException {
        AppDriver.registerAccount("13855550001", "secret1");
        AccountSteps.post("/user/edit", "userId", AccountRecords.userId("13855550001"), "name", "张 三");
        AppDriver app = AppDriver.launch();
        app.logIn("13855550001", "secret1");
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));

        // The header shows the own card's name (spaces dropped) and the version; the menu rows
        app.waitForText("张三");
        assertEquals("当前版本：1.7.6", ((TextView) app.findId("btn_main_capture")).getText().toString());
        for (String row : new String[] {"介绍给朋友", "帮助与反馈", "关于我们    ", "修改密码    ", "退出登录"}) {
            assertNotNull(row, app.findText(row));
        }
        // a card without a name: the header shows the card's first mobile instead
        AccountSteps.post("/user/edit", "userId", AccountRecords.userId("13855550001"), "name", "",
                "mobile", "[\"13855550001\"]");
        Utils.sendRefreshIndividualCenter();
        app.waitForText("13855550001");

        // A new avatar from the camera, cropped, goes to the server as my card's picture
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with storage
        app.clickView(app.findId("iv_bg1"));
        AccountSteps.clickView(app, AccountSteps.dialog().findViewById(
                app.top.getResources().getIdentifier("btn_take_phone", "id", app.top.getPackageName())));
        Intent camera = app.outside.get(app.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(photo.getPath()))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app.top).receiveResult(camera, Activity.RESULT_OK, null);
        app.settle();
        app.click("确定"); // the crop screen
        app.waitUntil(() -> ownCard("13855550001").has("personImg"));
        app.waitForText("介绍给朋友");

        // About us shows the bundled page; its back arrow returns to the menu
        AccountSteps.clickRow(app, "关于我们    ");
        app.waitUntil(() -> app.findId("wv_rule") != null);
        assertEquals("file:///android_asset/help/about.htm",
                shadowOf((WebView) app.findId("wv_rule")).getLastLoadedUrl());
        app.clickView(app.findId("ib_common_head_left_nav"));
        app.waitForText("介绍给朋友");

        // The share panel offers four ways; copying puts the app's link on the clipboard,
        // WeChat gets the page and answers
        AccountSteps.clickRow(app, "介绍给朋友");
        app.waitForText("复制链接");
        assertNotNull(app.findText("微信好友"));
        assertNotNull(app.findText("朋友圈"));
        assertNotNull(app.findText("QQ"));
        AccountSteps.clickRow(app, "复制链接");
        assertTrue(AccountSteps.toastShown("已复制到剪切板"));
        ClipboardManager clip = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ServerConfig.BASE_URL + "/entplusshare/appShare.html",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        AccountSteps.clickRow(app, "微信好友");
        assertTrue(AccountSteps.toastShown("分享成功"));
    }
}
