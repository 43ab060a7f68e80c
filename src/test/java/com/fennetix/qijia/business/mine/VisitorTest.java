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
 * J14 as a visitor: the guide's 游客 button signs in a visitor (state "3", blocked); the "me" tab
 * then offers 注册登录 in place of logging out, which returns to the guide, and no password change.
 * The visitor sign-in sends the last user's mobile, so it is reached after a session: a password
 * change logs out to the login screen, whose back arrow leads to the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VisitorTest {

    @Test
    public void aVisitorGetsRegisterLoginInPlaceOfLogout() {
        AppDriver app = AccountSteps.loggedIn("13866660003", "secret1");
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));
        AccountSteps.clickRow(app, "修改密码    ");
        app.waitUntil(() -> app.findId("et_old_psw") != null);
        app.type("et_old_psw", "secret1");
        app.type("et_new_psw", "newpass1");
        app.type("et_nnew_psw", "newpass1");
        app.clickView(app.findId("ib_common_head_right_more"));
        app.waitUntil(() -> app.findId("btn_login") != null);
        app.clickView(app.findId("ib_common_head_left_nav"));
        app.waitUntil(() -> app.findId("btn_guide_tourist") != null);

        app.clickView(app.findId("btn_guide_tourist"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertTrue(FenneTixApplication.instance.isLoggedIn());
        assertEquals("3", FenneTixApplication.getUserInfo().getState());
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
        // a visitor's logout keeps the visitor button
        assertNotNull(app.findId("btn_guide_tourist"));
    }
}
