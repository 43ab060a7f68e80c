package com.fennetix.qijia.business.qijia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.QijiaSteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AccountRecords;

/**
 * A company's connections: the cards linked to the company (全部人脉 on its detail), a card of
 * the holder added to them (添加人脉), a card opening from there, and a card unlinked by its swipe menu.
 * (A tall screen shows both cards of the holder at once.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MoreRenMaiFragmentTest {

    @Test
    public void theCardsLinkedToACompanyAreListedAddedOpenAndUnlink() {
        AppDriver app = QijiaSteps.loggedIn("13800000281");
        String userId = FenneTixApplication.getUserInfo().getUserId();
        // two cards of the user's holder: one linked to the company (as the card editor links it), one of another company
        QijiaSteps.post("/businessCard/save", "userId", userId, "type", "2", "name", "陈一帆", "mobile", "[\"13900000001\"]",
                "entList", "[{\"companyName\":\"青禾智联科技有限公司\",\"lcid\":\"QJ10001\",\"position\":\"经理\"}]");
        QijiaSteps.post("/businessCard/save", "userId", userId, "type", "2", "name", "周明远", "mobile", "[\"13912345678\"]",
                "entList", "[{\"companyName\":\"澜川新材料股份有限公司\",\"position\":\"销售总监\"}]");
        QijiaSteps.search(app, "青禾");
        QijiaSteps.tapRow(app, "青禾智联科技有限公司");
        app.waitForText("北京市海淀区知春路甲18号青禾大厦6层");

        QijiaSteps.tap(app, "ll_my_renmai");
        app.waitForText("陈一帆");
        assertEquals("全部人脉", QijiaSteps.text(app, "tv_common_head_title"));
        assertNull(app.findText("周明远"));

        QijiaSteps.tap(app, "iv_add_renmai");
        QijiaSteps.tapRow(app, "周明远");
        QijiaSteps.tap(app, "ib_common_head_right_function_icon");
        QijiaSteps.tapInDialog(app, "确定");
        app.waitUntil(() -> QijiaSteps.closeFinished(app)
                || "全部人脉".equals(QijiaSteps.text(app, "tv_common_head_title")) && app.findText("周明远") != null);
        assertEquals("QJ10001", company(userId, "周明远", "lcid"));
        assertEquals("青禾智联科技有限公司", company(userId, "周明远", "companyName"));

        QijiaSteps.tapRow(app, "陈一帆");
        app.waitUntil(() -> "陈一帆".equals(QijiaSteps.text(app, "vp_tv_person_name")));
        QijiaSteps.tap(app, "img_cancel");
        QijiaSteps.back(app, "ib_common_head_left_nav");

        QijiaSteps.swipeMenu(app, "陈一帆", 0);
        QijiaSteps.tapInDialog(app, "确定");
        app.waitUntil(() -> "取消匹配企业信息成功".equals(QijiaSteps.toast()));
        assertNull(app.findText("陈一帆"));
        assertEquals("", company(userId, "陈一帆", "lcid"));
    }

    /** A field of the first company of the user's card of this name, as the server holds it. */
    private static String company(String userId, String name, String field) {
        for (JsonObject card : AccountRecords.cards(userId)) {
            if (name.equals(card.get("name").getAsString())) {
                return card.getAsJsonArray("entList").get(0).getAsJsonObject().get(field).getAsString();
            }
        }
        throw new AssertionError("no card " + name);
    }
}
