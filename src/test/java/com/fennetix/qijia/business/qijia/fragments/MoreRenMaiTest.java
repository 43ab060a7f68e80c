package com.fennetix.qijia.business.qijia.fragments;

import static com.fennetix.qijia.business.qijia.CompanyPages.find;
import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountRecords;

/** My contacts at a company: a card from my holder joined to the company, opened, and unlinked by a swipe (J22). */
@RunWith(RobolectricTestRunner.class)
public class MoreRenMaiTest {

    @Test
    public void aCardImportedFromTheHolderJoinsTheCompanysContacts() {
        AppDriver app = CompanyPages.logIn("13800002201");
        // a card the user already holds, of another company
        CompanyPages.post("/businessCard/save", "userId", CompanyPages.userId(), "name", "周明远",
                "mobile", "[\"13912345678\"]", "entList", "[{\"companyName\":\"澜川新材料股份有限公司\",\"position\":\"销售总监\"}]");
        CompanyPages.openCompany(app, "青禾", "青禾智联科技有限公司");
        tapId(app, "ll_my_renmai");
        CompanyPages.waitFor(app, "全部人脉");
        Activity contacts = app.top;

        tap(app, "添加人脉");
        CompanyPages.waitFor(app, "从名片夹导入");
        tap(app, "周明远");
        tapId(app, "ib_common_head_right_function_icon");
        tap(app, "确定");
        CompanyPages.closed(app, contacts);

        CompanyPages.waitFor(app, "周明远");
        assertNotNull(find("青禾智联科技有限公司"));
        assertEquals("QJ10001", cardOf("周明远").getAsJsonArray("entList").get(0).getAsJsonObject().get("lcid").getAsString());

        tap(app, "周明远");
        app.waitUntil(() -> app.findId("vp_tv_person_name") != null);
        assertEquals("周明远", text(app, "vp_tv_person_name"));
        assertEquals("青禾智联科技有限公司", text(app, "vp_tv_person_company"));
        if (app.findId("img_cancel") != null) {
            // the card page's first-visit guide: a tap closes it
            tapId(app, "img_cancel");
        }
        CompanyPages.back(app, contacts);

        // a swipe unlinks the card from the company: it leaves the list, the card stays in the holder
        CompanyPages.swipeMenu(app, "周明远");
        tap(app, "确定");
        app.waitUntil(() -> "取消匹配企业信息成功".equals(CompanyPages.toast()));
        assertNull(find("周明远"));
        assertEquals("", cardOf("周明远").getAsJsonArray("entList").get(0).getAsJsonObject().get("lcid").getAsString());
    }

    /** The user's card of this name as the server holds it. */
    private static JsonObject cardOf(String name) {
        for (JsonObject c : AccountRecords.cards(CompanyPages.userId())) {
            if (name.equals(c.get("name").getAsString())) {
                return c;
            }
        }
        throw new AssertionError("no card " + name);
    }
}
