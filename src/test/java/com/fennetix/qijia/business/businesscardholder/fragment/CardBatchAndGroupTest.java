package com.fennetix.qijia.business.businesscardholder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.ContactsContract;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.businesscardholder.TestContactsProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Deleting cards from the list, the batch screen and card groups. Adding cards to a
 * company's people list is MoreRenMaiFragmentTest's path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CardBatchAndGroupTest {

    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }


    /** The groups of the logged-in user on the server, as JSON text. */
    private static String serverGroups() {
        return "\"groups\":" + com.google.gson.JsonParser.parseString(CardsDriver.serverCards()).getAsJsonObject()
                .getAsJsonObject("data").get("groups").toString() + ",";
    }

    @Test
    public void aSwipedDeleteRemovesTheCardAndInAGroupOnlyTakesItOutOfTheGroup() {
        AppDriver app = CardsDriver.logIn("13950000001");
        CardsDriver.addCard("王五", "13911110001", "北京甲公司");
        String alice = CardsDriver.saveCard("name", "Alice", "entList", "[{\"companyName\":\"Zeta科技\"}]");
        CardsDriver.group("同事", alice);
        CardsDriver.openHolderTab(app);

        // the swiped call on a card without a phone says so
        CardsDriver.swipeMenu(app, "Alice", 0);
        assertEquals("此联系人暂无联系电话", AccountSteps.toast());

        CardsDriver.swipeMenu(app, "王五", 1);
        assertTrue(AccountSteps.dialogText().startsWith("确定删除联系人:王五?"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> !CardsDriver.serverNames().contains("王五"));
        app.waitUntil(() -> CardsDriver.title(app).equals("名片夹(2)"));
        assertEquals(Arrays.asList("点击编辑我的名片", "Alice", "企+小秘书"), CardsDriver.texts(app, "name"));

        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tap(app, "同事    1");
        app.waitUntil(() -> !CardsDriver.texts(app, "name").contains("企+小秘书"));
        CardsDriver.swipeMenu(app, "Alice", 1);
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> serverGroups().contains("\"count\":0"));
        assertTrue(CardsDriver.serverNames().contains("Alice"));
    }

    @Test
    public void theBatchScreenDeletesExportsAndSharesTheCheckedCards() {
        TestContactsProvider contacts = TestContactsProvider.install();
        AppDriver app = CardsDriver.logIn("13950000002");
        CardsDriver.addCard("王五", "13911110001", "北京甲公司");
        CardsDriver.addCard("Alice", "13911110002", "Zeta科技");
        CardsDriver.addCard("赵六", "13911110003", "Acme公司");
        String wang = CardsDriver.cardId("王五");
        String zhao = CardsDriver.cardId("赵六");
        CardsDriver.openHolderTab(app);
        CardsDriver.click(app, "ib_common_head_left_nav");
        // the service card can't be picked here
        assertEquals(Arrays.asList("", "Alice", "王五", "赵六"), CardsDriver.texts(app, "name").subList(
                CardsDriver.texts(app, "name").size() - 4, CardsDriver.texts(app, "name").size()));

        CardsDriver.tap(app, "王五");
        CardsDriver.tap(app, "赵六");
        CardsDriver.click(app, "export_member");
        app.waitUntil(() -> "成功导出2个联系人".equals(AccountSteps.toast()));
        assertEquals(Arrays.asList("13911110001", "13911110003"), contacts.values(
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1"));
        // the export closes the batch screen
        app.waitUntil(() -> CardsDriver.findId(app, "export_member") == null);

        CardsDriver.click(app, "ib_common_head_left_nav");
        CardsDriver.tap(app, "王五");
        CardsDriver.tap(app, "赵六");

        CardsDriver.click(app, "share_member");
        CardsDriver.tap(app, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("/user/cardShare?cardId=" + wang + "," + zhao + "&userId=" + CardsDriver.userId()));
        CardsDriver.back(app);

        CardsDriver.click(app, "delete_member");
        assertTrue(AccountSteps.dialogText().startsWith("是否删除已选中的联系人？"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> "删除成功".equals(AccountSteps.toast()));
        assertEquals(Arrays.asList("Alice", "企+小秘书"), CardsDriver.serverNames());
    }

    @Test
    public void selectingAllAfterAPickSharesEachCardOnce() {
        AppDriver app = CardsDriver.logIn("13950000005");
        CardsDriver.addCard("王五", "13911110001", "北京甲公司");
        CardsDriver.addCard("Alice", "13911110002", "Zeta科技");
        String wang = CardsDriver.cardId("王五");
        String alice = CardsDriver.cardId("Alice");
        CardsDriver.openHolderTab(app);
        CardsDriver.click(app, "ib_common_head_left_nav");
        CardsDriver.tap(app, "王五");
        CardsDriver.click(app, "ib_common_head_right_nav");

        CardsDriver.click(app, "share_member");
        CardsDriver.tap(app, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.top.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("/user/cardShare?cardId=" + alice + "," + wang + "&userId=" + CardsDriver.userId()));
    }

    @Test
    public void newGroupsAreNamedFilledAndFollowedByTheTitleMenu() {
        AppDriver app = CardsDriver.logIn("13950000003");
        CardsDriver.addCard("王五", "13911110001", "北京甲公司");
        CardsDriver.addCard("Alice", "13911110002", "Zeta科技");
        CardsDriver.openHolderTab(app);
        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tapId(app, "edit_mygroup");

        CardsDriver.tap(app, "新建分组");
        typeInDialog("同事");
        CardsDriver.tapId(app, "btn_addok");
        app.waitUntil(() -> CardsDriver.find("同事") != null);
        assertEquals(Arrays.asList("同事"), CardsDriver.texts(app, "group_name"));
        assertEquals(Arrays.asList("0"), CardsDriver.texts(app, "group_count"));

        CardsDriver.tap(app, "同事");
        assertTrue(AccountSteps.dialogText().contains("编辑名称"));
        typeInDialog("同事们");
        CardsDriver.tapId(app, "btn_addok");
        app.waitUntil(() -> CardsDriver.texts(app, "group_name").contains("同事们"));
        assertTrue(serverGroups().contains("\"name\":\"同事们\""));

        CardsDriver.tap(app, "0");
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("同事们(0)"));
        CardsDriver.click(app, "btn_addmember_togroup");
        CardsDriver.tap(app, "王五");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> serverGroups().contains("\"count\":1"));
        app.waitUntil(() -> CardsDriver.textsIn(app, "groupdetail_xswipelist", "name").contains("王五"));
        assertTrue(serverGroups().contains(CardsDriver.cardId("王五")));

        // a second group; back on the holder, the title menu lists both, and picking one shows its cards
        CardsDriver.back(app);
        CardsDriver.tap(app, "新建分组");
        typeInDialog("朋友");
        CardsDriver.tapId(app, "btn_addok");
        app.waitUntil(() -> CardsDriver.texts(app, "group_name").contains("朋友"));
        CardsDriver.back(app);
        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tap(app, "同事们    1");
        app.waitUntil(() -> CardsDriver.title(app).equals("同事们(1)"));
        assertEquals(Arrays.asList("点击编辑我的名片", "王五"), CardsDriver.texts(app, "name"));

        // delete the other in the group editor; the title menu no longer lists it
        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tapId(app, "edit_mygroup");
        CardsDriver.swipeMenu(app, "朋友", 0);
        app.waitUntil(() -> !serverGroups().contains("朋友") && !CardsDriver.texts(app, "group_name").contains("朋友"));
        CardsDriver.back(app);
        CardsDriver.click(app, "tv_common_head_title");
        app.waitUntil(() -> CardsDriver.find("同事们    1") != null);
        assertEquals(null, CardsDriver.find("朋友    0"));
    }

    @Test
    public void membersAreRemovedFromAGroupAndTheGroupIsDeleted() {
        AppDriver app = CardsDriver.logIn("13950000004");
        String wang = CardsDriver.saveCard("name", "王五", "entList", "[{\"companyName\":\"北京甲公司\"}]");
        String alice = CardsDriver.saveCard("name", "Alice", "entList", "[{\"companyName\":\"Zeta科技\"}]");
        CardsDriver.group("同事", wang, alice);
        CardsDriver.openHolderTab(app);
        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tapId(app, "edit_mygroup");
        app.waitUntil(() -> CardsDriver.texts(app, "group_count").contains("2"));
        CardsDriver.tap(app, "2");
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("同事(2)"));
        app.waitUntil(() -> CardsDriver.textsIn(app, "groupdetail_xswipelist", "name")
                .containsAll(Arrays.asList("王五", "Alice")));

        CardsDriver.click(app, "remove_memer");
        CardsDriver.tap(app, "王五");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> serverGroups().contains("\"count\":1"));
        assertTrue(serverGroups().contains(alice));
        assertFalse(serverGroups().contains(wang));

        CardsDriver.click(app, "delete_group");
        assertTrue(AccountSteps.dialogText().contains("确认删除该分组吗？"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> serverGroups().equals("\"groups\":[],"));
        assertTrue(CardsDriver.serverNames().containsAll(Arrays.asList("王五", "Alice")));
    }

    @Test
    public void aGroupWhoseCardsComeBackAsAWebPageStaysOpenAndLoadsThemNextTime() {
        AppDriver app = CardsDriver.logIn("13950000006");
        String wang = CardsDriver.saveCard("name", "王五", "entList", "[{\"companyName\":\"北京甲公司\"}]");
        CardsDriver.group("同事", wang);
        CardsDriver.openHolderTab(app);
        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tapId(app, "edit_mygroup");
        app.waitUntil(() -> CardsDriver.texts(app, "group_count").contains("1"));

        // a sign-in page answers in the server's place: the group's page ends its loading dialog and shows no cards
        StubServer.errorPageOnce("/cardGroup/getCardsByGroup");
        Dialog before = ShadowDialog.getLatestDialog();
        CardsDriver.tap(app, "1");
        app.waitUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(CardsDriver.texts(app, "tv_common_head_title").contains("同事(1)"));
        assertEquals(Arrays.asList(), CardsDriver.textsIn(app, "groupdetail_xswipelist", "name"));

        CardsDriver.back(app);
        CardsDriver.tap(app, "1");
        app.waitUntil(() -> CardsDriver.textsIn(app, "groupdetail_xswipelist", "name").contains("王五"));
    }

    /** Types into the group name dialog that shows. */
    private static void typeInDialog(String text) {
        android.view.View root = AccountSteps.dialog().getWindow().getDecorView();
        ((android.widget.EditText) root.findViewById(com.fennetix.qijia.R.id.edit_groupname)).setText(text);
    }
}
