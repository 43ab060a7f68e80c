package com.fennetix.qijia.business.businesscardholder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.businesscardholder.TestContactsProvider;
import com.fennetix.qijia.business.main.activity.MainActivity;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Adding cards to the holder: by a QR code, by hand and the own
 * card, from the phone's contacts and from a shared link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CardAddTest {

    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }


    @Test
    public void aScannedQrCardFillsTheEditorAndIsSaved() {
        AppDriver app = CardsDriver.openCardHolder("13920000002");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "扫描二维码名片");
        ((CaptureActivity) app.top).handleDecode(
                "MECARD:N:李四;TEL:13922223333;EMAIL:lisi@example.com;ORG:北京乙公司;TIL:总监;;");
        CardsDriver.returnToCaller(app);

        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("编辑二维码名片"));
        assertTrue(CardsDriver.texts(app, "et_name").containsAll(
                Arrays.asList("李四", "北京乙公司", "总监", "13922223333", "lisi@example.com")));
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("李四"));
        assertTrue(CardsDriver.texts(app, "et_card_info_value").containsAll(
                Arrays.asList("北京乙公司", "13922223333", "lisi@example.com")));
        String server = CardsDriver.serverCards();
        assertTrue(server.contains("\"name\":\"李四\""));
        assertTrue(server.contains("\"mobileList\":[\"13922223333\"]"));
        assertTrue(server.contains("\"createType\":\"2\""));
    }

    @Test
    public void aQrCodeThatIsNoCardShowsTheToastAndLeavesTheHolderAsItWas() {
        AppDriver app = CardsDriver.openCardHolder("13920000007");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "扫描二维码名片");
        ((CaptureActivity) app.top).handleDecode("https://www.example.org/promo?id=42");
        CardsDriver.returnToCaller(app);

        app.waitUntil(() -> "二维码非名片信息".equals(AccountSteps.toast()));
        assertTrue(CardsDriver.findId(app, "et_name") == null);
        assertEquals("名片夹(1)", CardsDriver.title(app));
    }

    @Test
    public void aScannedCardFormatCodeWithAnEmptyFieldFillsTheEditor() {
        AppDriver app = CardsDriver.openCardHolder("13920000008");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "扫描二维码名片");
        ((CaptureActivity) app.top).handleDecode("CARD:N:王五;M:13933334444;EM:;COR:北京丙公司;TIL:经理;;");
        CardsDriver.returnToCaller(app);

        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("编辑二维码名片"));
        assertTrue(CardsDriver.texts(app, "et_name").containsAll(
                Arrays.asList("王五", "北京丙公司", "经理", "13933334444")));
    }

    @Test
    public void aCardAddedByHandIsSavedAndListed() {
        AppDriver app = CardsDriver.openCardHolder("13920000003");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "手动添加");
        CardsDriver.fill(app, "姓名", "张三");
        CardsDriver.fill(app, "职位", "销售");
        CardsDriver.fill(app, "手机", "13911112222");
        CardsDriver.click(app, "ib_common_head_right_function_icon");

        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("张三"));
        assertEquals(Arrays.asList("销售"), CardsDriver.texts(app, "vp_tv_person_position"));
        CardsDriver.closeGuide(app);
        CardsDriver.back(app);
        app.waitUntil(() -> CardsDriver.findId(app, "vp_tv_person_name") == null
                && CardsDriver.title(app).equals("名片夹(2)"));
        assertEquals(Arrays.asList("点击编辑我的名片", "企+小秘书", "张三"), CardsDriver.texts(app, "name"));
        String server = CardsDriver.serverCards();
        assertTrue(server.contains("\"mobileList\":[\"13911112222\"]"));
        assertTrue(server.contains("\"createType\":\"3\""));
    }

    @Test
    public void theOwnCardIsMadeFromTheHeaderWithTheAccountsMobile() {
        AppDriver app = CardsDriver.openCardHolder("13920000004");
        CardsDriver.closeGuide(app);
        CardsDriver.click(app, "layout_self_info");
        CardsDriver.tapId(app, "guid_madd");
        // the own card starts with the account's mobile
        assertTrue(CardsDriver.texts(app, "et_name").contains("13920000004"));
        CardsDriver.fill(app, "姓名", "吴十");
        // the save pops the editor twice: the second pop takes the home page too when it falls in
        // the same millisecond as the first, else it is dropped (see the helper); this test runs
        // the dropped case, the home page stays beneath the own card page
        CardsDriver.aMillisecondBetweenTheSavesTwoPops(app);
        CardsDriver.click(app, "ib_common_head_right_function_icon");

        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("吴十"));
        assertTrue(CardsDriver.findId(app, "rb_saomiao") != null);
        assertTrue(CardsDriver.findId(app, "et_name") == null);
        // the page's guide shows over it the first time; the user taps it away, then goes back
        CardsDriver.closeGuide(app);
        CardsDriver.back(app);
        app.waitUntil(() -> CardsDriver.findId(app, "rb_saomiao") == null
                && CardsDriver.texts(app, "name").contains("吴十"));
        assertTrue(CardsDriver.title(app).startsWith("名片夹("));
        String server = CardsDriver.serverCards();
        assertTrue(server.startsWith("{\"respCode\":0,\"respDesc\":\"成功\",\"data\":{\"selfCard\":{"));
        assertTrue(server.contains("\"type\":\"1\",") && server.contains("\"name\":\"吴十\""));
        assertEquals(Arrays.asList("企+小秘书"), CardsDriver.serverNames());
    }

    @Test
    public void checkedPhoneContactsAreImportedAsCards() {
        TestContactsProvider contacts = TestContactsProvider.install();
        contacts.addContact("钱七", "138-0000 1111", "上海丙公司");
        contacts.addContact("Bob", "13800002222", null);
        AppDriver app = CardsDriver.openCardHolder("13920000005");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "从通讯录导入");
        app.waitUntil(() -> CardsDriver.texts(app, "name").contains("钱七"));
        assertTrue(CardsDriver.texts(app, "name").containsAll(Arrays.asList("Bob", "钱七")));

        CardsDriver.tap(app, "钱七");
        assertEquals(Arrays.asList("(1)"), CardsDriver.texts(app, "contacts_num"));
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.title(app).equals("名片夹(2)"));
        assertEquals("已导入联系人1", AccountSteps.toast());
        assertEquals(Arrays.asList("点击编辑我的名片", "企+小秘书", "钱七"), CardsDriver.texts(app, "name"));
        String server = CardsDriver.serverCards();
        assertTrue(server.contains("\"mobileList\":[\"13800001111\"]"));
        assertTrue(server.contains("\"companyName\":\"上海丙公司\""));
        assertFalse(server.contains("Bob"));
    }

    @Test
    public void aSharedCardLinkAsksAndImportsTheCard() {
        String cardId = CardsDriver.cardOfAnotherUser("13920000009", "孙八", "深圳丁公司");
        AppDriver app = CardsDriver.logIn("13920000006");
        CardsDriver.deliverNewIntent(app, CardsDriver.running(MainActivity.class),
                new Intent(Intent.ACTION_VIEW, Uri.parse("qijia://card?jumpFrom=1&cardid=" + cardId)));
        CardsDriver.openHolderTab(app);

        assertTrue(AccountSteps.dialogText().startsWith("确认将分享的名片导入名片夹?"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> CardsDriver.title(app).equals("名片夹(2)"));
        assertEquals("导入电子名片成功！", AccountSteps.toast());
        assertEquals(Arrays.asList("点击编辑我的名片", "企+小秘书", "孙八"), CardsDriver.texts(app, "name"));
        assertTrue(CardsDriver.serverNames().contains("孙八"));
    }
}
