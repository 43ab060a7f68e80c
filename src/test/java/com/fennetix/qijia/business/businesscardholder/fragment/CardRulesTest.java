package com.fennetix.qijia.business.businesscardholder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.businesscardholder.TestContactsProvider;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * The rules the card jobs rest on: the editor's checks and clean-up, its leave prompt, the company
 * link check, the service card, the batch screen's limits, taken group names, the local copy when the
 * server can't be reached, and an empty phone book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CardRulesTest {

    /**
     * Runs after every test, failed ones too.
     */
    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }


    /**
     * Manual add is an item in the head's right-icon menu.
     */
    private static void openManualEditor(AppDriver app) {
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "手动添加");
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("手动添加名片"));
    }

    @Test
    public void aCardNeedsANameAndItsPhoneNumbersAreSavedWithoutSpaces() {
        AppDriver app = CardsDriver.openCardHolder("13960000001");
        openManualEditor(app);
        // A phone number but no name, so saving is refused.
        CardsDriver.fill(app, "手机", "139 1111 2222");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        assertEquals("请输入姓名", AccountSteps.toast());
        // A name of spaces only is refused the same way.
        CardsDriver.fill(app, "姓名", "   ");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        assertEquals("请输入姓名", AccountSteps.toast());
        assertTrue(CardsDriver.texts(app, "tv_common_head_title").contains("手动添加名片"));
        // Nothing was saved, and the server still holds only the service card.
        assertEquals(Arrays.asList("企+小秘书"), CardsDriver.serverNames());

        // The name is saved trimmed, as the "name" check below shows. The phone is saved as
        // 13911112222, with its spaces removed.
        CardsDriver.fill(app, "姓名", " 钱七 ");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.serverNames().contains("钱七"));
        String server = CardsDriver.serverCards();
        assertTrue(server.contains("\"mobileList\":[\"13911112222\"]"));
        // the empty email row is left out
        assertTrue(server.contains("\"name\":\"钱七\"") && server.contains("\"emailList\":[]"));
    }

    @Test
    public void leavingTheEditorAsksOnlyWhenSomethingChanged() {
        AppDriver app = CardsDriver.openCardHolder("13960000002");
        openManualEditor(app);
        // Nothing changed, so back leaves without a dialog.
        CardsDriver.click(app, "ib_common_head_left_nav");
        app.waitUntil(() -> !CardsDriver.texts(app, "tv_common_head_title").contains("手动添加名片"));
        assertNull(AccountSteps.dialog());

        openManualEditor(app);
        CardsDriver.fill(app, "姓名", "孙八");
        CardsDriver.click(app, "ib_common_head_left_nav");
        // Once a field has changed, back asks first.
        assertTrue(AccountSteps.dialogText().contains("退出将不保存当前编辑结果,确定吗？"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> !CardsDriver.texts(app, "tv_common_head_title").contains("手动添加名片"));
        // Confirming discards the card, leaving only the service card on the server.
        assertEquals(Arrays.asList("企+小秘书"), CardsDriver.serverNames());
    }

    @Test
    public void aScannedCompanyIsLinkedOnlyWhenTheServerKnowsThatExactName() {
        AppDriver app = CardsDriver.openCardHolder("13960000003");
        // The ORG matches a company name the server knows exactly, so the scan links it.
        scanQr(app, "MECARD:N:郑一;TEL:13966660001;ORG:青禾智联科技有限公司;;");
        app.waitUntil(() -> "企业关联成功".equals(AccountSteps.toast()));
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.serverNames().contains("郑一"));
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("郑一"));
        // The detail's guide is closed before back returns to the holder.
        CardsDriver.closeGuide(app);
        CardsDriver.back(app);

        // An unknown company fails to link, yet the card is still saved.
        scanQr(app, "MECARD:N:冯二;TEL:13966660002;ORG:无此公司;;");
        app.waitUntil(() -> "企业关联失败".equals(AccountSteps.toast()));
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.serverNames().contains("冯二"));

        // Every card in data.cards, the service card too, must have entList[0].lcid. It is read
        // before the name is checked, so a missing one throws.
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(CardsDriver.serverCards())
                .getAsJsonObject().getAsJsonObject("data");
        for (com.google.gson.JsonElement e : data.getAsJsonArray("cards")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            String lcid = e.getAsJsonObject().getAsJsonArray("entList").get(0).getAsJsonObject().get("lcid").getAsString();
            if (name.equals("郑一")) {
                assertEquals("QJ10001", lcid);
            } else if (name.equals("冯二")) {
                // An unlinked card keeps an empty lcid rather than none.
                assertEquals("", lcid);
            }
        }
    }

    private static void scanQr(AppDriver app, String code) {
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "扫描二维码名片");
        ((CaptureActivity) app.top).handleDecode(code);
        // Hands the scan result back, which opens the QR card editor.
        CardsDriver.returnToCaller(app);
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("编辑二维码名片"));
    }

    @Test
    public void theServiceCardCanBeNeitherDeletedNorEdited() {
        AppDriver app = CardsDriver.openCardHolder("13960000004");
        // For the service card the swipe action only toasts, and no confirm dialog opens.
        CardsDriver.swipeMenu(app, "企+小秘书", 1);
        assertEquals("企+小秘书不能删除哦", AccountSteps.toast());
        assertNull(AccountSteps.dialog());

        CardsDriver.tap(app, "企+小秘书");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("企+小秘书"));
        // Its detail offers neither edit nor share.
        assertNull(CardsDriver.findId(app, "rb_edit"));
        assertNull(CardsDriver.findId(app, "rb_transmit"));
        assertTrue(CardsDriver.serverNames().contains("企+小秘书"));
    }

    @Test
    public void theBatchScreenWantsASelectionAndSharesAtMostTenCards() {
        AppDriver app = CardsDriver.logIn("13960000005");
        // 11 cards, one over the share limit of 10. The mobile ends with i % 10 to stay 11 digits,
        // so the eleventh card, CardK, repeats the first card's 13900001000.
        for (int i = 0; i < 11; i++) {
            CardsDriver.addCard("Card" + (char) ('A' + i), "1390000100" + (i % 10), "公司" + i);
        }
        CardsDriver.openHolderTab(app);
        // The left nav opens the batch screen.
        CardsDriver.click(app, "ib_common_head_left_nav");
        // With nothing selected, each action only toasts.
        for (String button : new String[] {"export_member", "share_member", "delete_member"}) {
            CardsDriver.click(app, button);
            assertEquals("请至少选择一项", AccountSteps.toast());
            assertNull(AccountSteps.dialog());
        }
        // Selects all, after which the button reads 取消全选.
        CardsDriver.click(app, "ib_common_head_right_nav");
        assertEquals(Arrays.asList("取消全选"), CardsDriver.texts(app, "ib_common_head_right_nav"));
        CardsDriver.click(app, "share_member");
        assertEquals("批量分享不能超过10个名片", AccountSteps.toast());
        // Over the limit, the share sheet never opens.
        assertNull(CardsDriver.find("复制链接"));
    }

    @Test
    public void aGroupNameAlreadyTakenIsRefused() {
        AppDriver app = CardsDriver.logIn("13960000006");
        CardsDriver.group("同事");
        CardsDriver.group("客户");
        CardsDriver.openHolderTab(app);
        CardsDriver.click(app, "tv_common_head_title");
        // Opens group management from the popup.
        CardsDriver.tapId(app, "edit_mygroup");
        app.waitUntil(() -> CardsDriver.texts(app, "group_name").containsAll(Arrays.asList("同事", "客户")));

        CardsDriver.tap(app, "新建分组");
        // A new group with a taken name is refused.
        typeInDialog("同事");
        CardsDriver.tapId(app, "btn_addok");
        app.waitUntil(() -> "分组已存在".equals(AccountSteps.toast()));

        // Renaming 客户 to a taken name is refused too, and 客户 stays listed.
        CardsDriver.tap(app, "客户");
        typeInDialog("同事");
        CardsDriver.tapId(app, "btn_addok");
        app.waitUntil(() -> "分组已存在".equals(AccountSteps.toast()) && CardsDriver.texts(app, "group_name").contains("客户"));
        String groups = CardsDriver.serverCards();
        // Both groups keep their names on the server.
        assertTrue(groups.contains("\"name\":\"客户\"") && groups.contains("\"name\":\"同事\""));
    }

    private static void typeInDialog(String text) {
        // The name field is set directly in the dialog's view tree.
        android.view.View root = AccountSteps.dialog().getWindow().getDecorView();
        ((android.widget.EditText) root.findViewById(com.fennetix.qijia.R.id.edit_groupname)).setText(text);
    }

    @Test
    public void withoutTheServerTheHolderShowsTheCardsItKeptLocally() {
        AppDriver app = CardsDriver.logIn("13960000007");
        // The own card, saved the same way as in MyCardTest.
        CardsDriver.post("/businessCard/save", "userId", CardsDriver.userId(), "type", "1", "name", "吴十");
        CardsDriver.addCard("王五", "13911110001", "北京甲公司");
        CardsDriver.openHolderTab(app);
        // 3 = the own card, the service card and 王五.
        app.waitUntil(() -> {
            try {
                return new com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao(app.top).loadAll().size() == 3;
            } catch (Exception e) {
                return false;
            }
        });
        // Stopped so the server cannot be reached. It is restarted in finally, so a failed check
        // does not leave it down for later tests.
        StubServer.stop();
        try {
            CardsDriver.click(app, "tv_common_head_title");
            CardsDriver.tap(app, "全部名片");
            // the list comes from the local copy, which holds the own card too
            app.waitUntil(() -> CardsDriver.texts(app, "name").size() == 4);
            java.util.List<String> names = CardsDriver.texts(app, "name");
            // The own-card header shows first, then the three stored cards in any order.
            assertEquals("吴十", names.get(0));
            assertTrue(names.subList(1, 4).containsAll(Arrays.asList("吴十", "企+小秘书", "王五")));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void anEmptyPhoneBookSaysSo() {
        // Nothing is added to the provider, so the phone book is empty.
        TestContactsProvider.install();
        AppDriver app = CardsDriver.openCardHolder("13960000008");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        CardsDriver.tap(app, "从通讯录导入");
        app.waitUntil(() -> "通讯录为空!".equals(AccountSteps.toast()));
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        // The failed import saved nothing.
        assertEquals(Arrays.asList("企+小秘书"), CardsDriver.serverNames());
        assertFalse(CardsDriver.texts(app, "tv_common_head_title").isEmpty());
    }
}
