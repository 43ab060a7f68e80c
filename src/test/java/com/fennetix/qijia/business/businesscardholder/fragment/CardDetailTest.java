package com.fennetix.qijia.business.businesscardholder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.ContactsContract;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.businesscardholder.TestContactsProvider;
import com.fennetix.qijia.business.qijia.activity.ShowMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Another person's card opened from the holder: its detail and actions, editing and deleting
 * it, linking its company, sharing it by text and saving it to the phone's
 * contacts. The avatar and the share link: MyCardTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CardDetailTest {

    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }


    /** Logs in with one card of another person (周九) in the holder and opens it. */
    private static AppDriver zhouJiuOpened(String mobile) {
        AppDriver app = CardsDriver.logIn(mobile);
        CardsDriver.saveCard("name", "周九", "mobile", "[\"13911119999\"]", "email", "[\"zhou@example.com\"]",
                "entList", "[{\"companyName\":\"杭州戊公司\",\"position\":\"工程师\","
                        + "\"website\":\"http://www.example.com\",\"address\":\"杭州市西湖区\"}]");
        CardsDriver.openHolderTab(app);
        CardsDriver.tap(app, "周九");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("周九"));
        return app;
    }

    private static Intent lastOutside(AppDriver app) {
        return app.outside.get(app.outside.size() - 1);
    }

    @Test
    public void theDetailShowsTheCardAndItsRowsDialMailMapAndOpenTheSite() {
        AppDriver app = zhouJiuOpened("13930000001");
        assertEquals(Arrays.asList("杭州戊公司"), CardsDriver.texts(app, "vp_tv_person_company"));
        assertEquals(Arrays.asList("工程师"), CardsDriver.texts(app, "vp_tv_person_position"));
        assertEquals(Arrays.asList("企业名称", "网址", "企业地址", "手机", "邮箱"), CardsDriver.texts(app, "et_card_info_type"));

        CardsDriver.operateRow(app, "13911119999");
        assertTrue(AccountSteps.dialogText().startsWith("是否拨打13911119999?"));
        AccountSteps.clickInDialog(app, "确定");
        assertEquals(Intent.ACTION_DIAL, lastOutside(app).getAction());
        assertEquals("tel:13911119999", lastOutside(app).getDataString());

        CardsDriver.operateRow(app, "zhou@example.com");
        assertTrue(AccountSteps.dialogText().startsWith("是否给zhou@example.com发送邮件?"));
        AccountSteps.clickInDialog(app, "确定");
        assertEquals(Intent.ACTION_SENDTO, lastOutside(app).getAction());
        assertEquals("mailto:zhou@example.com", lastOutside(app).getDataString());

        CardsDriver.operateRow(app, "杭州市西湖区");
        assertTrue(app.top instanceof ShowMapActivity);
        assertEquals("杭州市西湖区", app.top.getIntent().getStringExtra("companyAddress"));
        CardsDriver.back(app);

        CardsDriver.operateRow(app, "http://www.example.com");
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("公司网址"));
    }

    @Test
    public void anEditedCardIsSavedAndTheEditorsDeleteRemovesIt() {
        AppDriver app = zhouJiuOpened("13930000002");
        CardsDriver.click(app, "rb_edit");
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("编辑名片"));
        CardsDriver.fill(app, "职位", "总工程师");
        CardsDriver.click(app, "btn_add_new");
        CardsDriver.tap(app, "微信");
        CardsDriver.fill(app, "微信", "zhoujiu");
        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_position").contains("总工程师"));
        assertTrue(CardsDriver.texts(app, "et_card_info_value").contains("zhoujiu"));
        String server = CardsDriver.serverCards();
        assertTrue(server.contains("\"position\":\"总工程师\""));
        assertTrue(server.contains("\"weiXinList\":[\"zhoujiu\"]"));

        CardsDriver.click(app, "rb_edit");
        CardsDriver.tap(app, "删除名片");
        assertTrue(AccountSteps.dialogText().startsWith("是否删除该联系人？"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> "删除成功".equals(AccountSteps.toast()));
        assertFalse(CardsDriver.serverNames().contains("周九"));
    }

    @Test
    public void anUnlinkedCompanyIsLinkedThroughTheCompanySearch() {
        AppDriver app = zhouJiuOpened("13930000003");
        CardsDriver.operateRow(app, "杭州戊公司");
        AccountSteps.clickInDialog(app, "关联");
        app.waitUntil(() -> CardsDriver.texts(app, "tv_common_head_title").contains("编辑名片"));
        CardsDriver.tap(app, "杭州戊公司");
        app.type("et_company", "澜川");
        app.waitUntil(() -> CardsDriver.find("澜川新材料股份有限公司") != null);
        CardsDriver.tap(app, "澜川新材料股份有限公司");
        app.waitUntil(() -> CardsDriver.texts(app, "et_name").contains("澜川新材料股份有限公司"));
        assertEquals("关联企业信息成功...", AccountSteps.toast());

        CardsDriver.click(app, "ib_common_head_right_function_icon");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_company").contains("澜川新材料股份有限公司"));
        String server = CardsDriver.serverCards();
        assertTrue(server.contains("\"lcid\":\"QJ10002\""));
    }

    @Test
    public void theCardIsSharedByText() {
        AppDriver app = zhouJiuOpened("13930000005");
        CardsDriver.click(app, "rb_transmit");
        assertTrue(AccountSteps.dialogText().startsWith("你好,周九!这是我的名片,请惠存。"));
        AccountSteps.clickInDialog(app, "发送");
        assertEquals("smsto:13911119999", lastOutside(app).getDataString());
        assertTrue(lastOutside(app).getStringExtra("sms_body").startsWith("[企+提示您]你好,周九!这是我的名片,请惠存:"));
    }

    @Test
    public void theCardIsSavedToThePhonesContacts() {
        TestContactsProvider contacts = TestContactsProvider.install();
        AppDriver app = zhouJiuOpened("13930000006");
        CardsDriver.click(app, "rb_daochu");
        app.waitUntil(() -> "名片夹导出成功！".equals(AccountSteps.toast()));
        assertEquals(1, contacts.rawContacts.size());
        assertEquals(Arrays.asList("周九"), contacts.values(
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data2"));
        assertEquals(Arrays.asList("13911119999"), contacts.values(
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1"));
        assertEquals(Arrays.asList("zhou@example.com"), contacts.values(
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1"));
        assertEquals(Arrays.asList("杭州戊公司"), contacts.values(
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "data1"));
        assertNotEquals(0, contacts.data.size());
    }

    @Test
    public void aWorkNumberIsSavedToThePhonesContactsLabelledWork() {
        TestContactsProvider contacts = TestContactsProvider.install();
        AppDriver app = CardsDriver.logIn("13930000007");
        CardsDriver.saveCard("name", "吴十", "mobile", "[\"13911118888\"]", "telephone", "[\"057188886666\"]",
                "entList", "[{\"companyName\":\"杭州戊公司\"}]");
        CardsDriver.openHolderTab(app);
        CardsDriver.tap(app, "吴十");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("吴十"));
        CardsDriver.click(app, "rb_daochu");
        app.waitUntil(() -> "名片夹导出成功！".equals(AccountSteps.toast()));
        assertEquals(Arrays.asList("057188886666", "13911118888"), contacts.values(
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1"));
        assertEquals(Arrays.asList(String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK),
                String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)), contacts.values(
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data2"));
    }
}
