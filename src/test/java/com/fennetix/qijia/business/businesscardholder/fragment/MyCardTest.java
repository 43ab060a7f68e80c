package com.fennetix.qijia.business.businesscardholder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The user's own card, opened from the holder's header: editing it, scanning a new one
 * over it, its avatar and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyCardTest {

    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }


    /** Logs in with an own card (吴十, 北辰云帆物流, linked) and opens it from the holder's header. */
    private static AppDriver ownCardOpened(String mobile) {
        AppDriver app = CardsDriver.logIn(mobile);
        CardsDriver.post("/businessCard/save", "userId", CardsDriver.userId(), "type", "1", "name", "吴十",
                "mobile", "[\"" + mobile + "\"]",
                "entList", "[{\"companyName\":\"北辰云帆物流有限公司\",\"lcid\":\"QJ10003\",\"position\":\"经理\"}]");
        CardsDriver.openHolderTab(app);
        assertEquals("吴十", CardsDriver.texts(app, "name").get(0));
        assertEquals("北辰云帆物流有限公司", CardsDriver.texts(app, "company").get(0));
        CardsDriver.click(app, "layout_self_info");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("吴十"));
        return app;
    }

    private static String selfCard() {
        String home = CardsDriver.serverCards();
        return home.substring(home.indexOf("\"selfCard\""), home.indexOf("\"groups\""));
    }

    @Test
    public void theOwnCardIsEditedInPlaceAndItsCompanyOpens() {
        AppDriver app = ownCardOpened("13940000001");
        CardsDriver.click(app, "rb_edit");
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("编辑个人名片"));
        CardsDriver.fill(app, "职位", "总经理");
        // a row added in the editor rebuilds its card from the rows, which hold no lcid
        CardsDriver.click(app, "btn_add_new");
        CardsDriver.tap(app, "微信");
        CardsDriver.fill(app, "微信", "wushi");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_position").contains("总经理"));
        assertTrue(selfCard().contains("\"position\":\"总经理\""));
        assertTrue(selfCard().contains("\"lcid\":\"QJ10003\""));
        assertEquals(Arrays.asList("企+小秘书"), CardsDriver.serverNames());

        CardsDriver.operateRow(app, "北辰云帆物流有限公司");
        app.waitUntil(() -> ((FragmentActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(CompanyDetailFragment.class.getName()) != null);
        CompanyDetailFragment detail = (CompanyDetailFragment) ((FragmentActivity) app.top)
                .getSupportFragmentManager().findFragmentByTag(CompanyDetailFragment.class.getName());
        assertTrue(detail.getArguments().toString().contains("QJ10003"));
    }

    @Test
    public void rescanningTheOwnCardAsksFirstAndAScannedQrCodeReplacesIt() {
        AppDriver app = ownCardOpened("13940000002");
        CardsDriver.click(app, "rb_saomiao");
        assertTrue(AccountSteps.dialogText().startsWith("当前的个人名片将被覆盖，是否继续？"));
        AccountSteps.clickInDialog(app, "确定");
        CardsDriver.tapId(app, "btn_scanQRcode");
        ((CaptureActivity) app.top).handleDecode("MECARD:N:吴十一;TEL:13940000002;ORG:北辰云帆物流有限公司;TIL:总监;;");
        CardsDriver.returnToCaller(app);
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("编辑个人名片"));
        assertTrue(CardsDriver.texts(app, "et_name").containsAll(Arrays.asList("吴十一", "总监")));

        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> selfCard().contains("\"name\":\"吴十一\""));
        assertTrue(selfCard().contains("\"position\":\"总监\""));
        // the own card was replaced, no card was added
        assertEquals(Arrays.asList("企+小秘书"), CardsDriver.serverNames());
    }

    @Test
    public void theOwnAvatarIsCroppedAndUploaded() {
        AppDriver app = ownCardOpened("13940000003");
        CardsDriver.click(app, "vp_iv_card_icon");
        CardsDriver.tapId(app, "btn_select_imgs");
        assertEquals(Intent.ACTION_CHOOSER, app.outside.get(app.outside.size() - 1).getAction());
        CardsDriver.answer(app, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(CardsDriver.picture(app, 400, 400))));
        CardsDriver.click(app, "btn_cut");
        CardsDriver.returnToCaller(app);
        app.waitUntil(() -> "上传头像成功".equals(AccountSteps.toast()));
        assertTrue(selfCard().matches(".*\"personImg\":\"http[^\"]*/img/upload/I[0-9]+\\.jpg\".*"));
    }

    @Test
    public void theOwnCardIsSharedFromTheHoldersHeader() {
        AppDriver app = ownCardOpened("13940000004");
        CardsDriver.closeGuide(app);
        CardsDriver.back(app);
        app.waitUntil(() -> CardsDriver.findId(app, "vp_tv_person_name") == null);
        CardsDriver.click(app, "listhead_share");
        CardsDriver.tap(app, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String ownId = selfCard().replaceAll(".*?\"id\":\"(C[0-9]+)\".*", "$1");
        assertNotNull(ownId);
        assertTrue(link, link.endsWith("/user/cardShare?cardId=" + ownId + "&userId=" + CardsDriver.userId()));
    }
}
