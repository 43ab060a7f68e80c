package com.fennetix.qijia.business.qijia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J17 a company's connections: the cards linked to the company (全部人脉 on its detail), a card
 * opening from there, and a card unlinked by its swipe menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreRenMaiFragmentTest {

    @Test
    public void theCardsLinkedToACompanyAreListedOpenAndUnlink() {
        AppDriver app = QijiaSteps.loggedIn("13800000281");
        // a card of the user's holder, linked to the company (as the card editor links it)
        QijiaSteps.post("/businessCard/save", "userId", FenneTixApplication.getUserInfo().getUserId(), "type", "2",
                "name", "陈一帆", "mobile", "[\"13900000001\"]",
                "entList", "[{\"companyName\":\"青禾智联科技有限公司\",\"lcid\":\"QJ10001\",\"position\":\"经理\"}]");
        QijiaSteps.search(app, "青禾");
        QijiaSteps.tapRow(app, "青禾智联科技有限公司");
        app.waitForText("北京市海淀区知春路甲18号青禾大厦6层");

        QijiaSteps.tap(app, "ll_my_renmai");
        app.waitForText("陈一帆");
        assertEquals("全部人脉", QijiaSteps.text(app, "tv_common_head_title"));
        assertNull(app.findId("ll_renmian_no_data"));

        QijiaSteps.tapRow(app, "陈一帆");
        app.waitUntil(() -> "陈一帆".equals(QijiaSteps.text(app, "vp_tv_person_name")));
        QijiaSteps.tap(app, "img_cancel");
        QijiaSteps.back(app, "ib_common_head_left_nav");

        QijiaSteps.swipeMenu(app, "陈一帆", 0);
        QijiaSteps.tapInDialog(app, "确定");
        app.waitUntil(() -> "取消匹配企业信息成功".equals(QijiaSteps.toast()));
        assertNull(app.findText("陈一帆"));
    }
}
