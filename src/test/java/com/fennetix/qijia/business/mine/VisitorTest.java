package com.fennetix.qijia.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.qijia.fragment.KeyPeopleFragment;
import com.fennetix.qijia.business.qijia.fragment.StockHolderListFragment;
import com.fennetix.qijia.business.setting.fragment.ChangePwdFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * As a visitor: on a fresh install the guide's 游客 button signs in a visitor (state "3",
 * blocked); the "me" tab then offers 注册登录 in place of logging out, which returns to the guide,
 * and no password change. From that guide 游客 brings the same visitor back in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VisitorTest {

    @Test
    public void aVisitorGetsRegisterLoginInPlaceOfLogout() {
        AppDriver app = AppDriver.launch();
        app.clickView(app.findId("btn_guide_tourist"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertTrue(FenneTixApplication.instance.isLoggedIn());
        assertEquals("3", FenneTixApplication.getUserInfo().getState());
        String visitorId = FenneTixApplication.getUserInfo().getUserId();
        assertTrue(PageAccessManager.getInstance().isUserBlocked(FenneTixApplication.instance));
        // a visitor may not open a company's key people, shareholders or "common with all" pages
        assertFalse(PageAccessManager.getInstance().canAccess(FenneTixApplication.instance, KeyPeopleFragment.class.getName()));
        assertFalse(PageAccessManager.getInstance().canAccess(FenneTixApplication.instance, StockHolderListFragment.class.getName()));
        assertTrue(PageAccessManager.getInstance().canAccess(FenneTixApplication.instance, ChangePwdFragment.class.getName()));

        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));
        app.waitForText("注册登录");
        assertNull(app.findText("退出登录"));
        AccountSteps.clickRow(app, "修改密码    ");
        assertNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(ChangePwdFragment.class.getName()));

        AccountSteps.clickRow(app, "注册登录");
        app.waitUntil(() -> app.findId("btn_guide_login") != null);
        assertNotNull(app.findText("注册"));
        assertFalse(FenneTixApplication.instance.isLoggedIn());
        // a visitor's logout keeps the visitor button, which lets the same visitor in again
        app.clickView(app.findId("btn_guide_tourist"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertEquals(visitorId, FenneTixApplication.getUserInfo().getUserId());
    }
}
