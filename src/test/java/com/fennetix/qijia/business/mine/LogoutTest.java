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
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Log out from the "me" tab: a confirm dialog (cancel stays), then the user is cleared and
 * the guide offers login and register again.
 * (A tall screen, so the menu list lays out all its rows.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LogoutTest {

    @Test
    public void loggingOutAsksThenClearsTheUserAndShowsTheGuide() {
        AppDriver app = AccountSteps.loggedIn("13866660002", "secret1");
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));

        AccountSteps.clickRow(app, "退出登录");
        assertTrue(AccountSteps.dialogText().contains("您确定退出登录吗？"));
        AccountSteps.clickInDialog(app, "取消");
        assertTrue(FenneTixApplication.instance.isLoggedIn());

        AccountSteps.clickRow(app, "退出登录");
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> app.findId("btn_guide_login") != null);
        assertNotNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(GuideFragment.class.getName()));
        assertNotNull(app.findText("注册"));
        // a registered user's logout leaves no visitor button
        assertNull(app.findId("btn_guide_tourist"));
        assertFalse(FenneTixApplication.instance.isLoggedIn());
        assertNull(FenneTixApplication.getUserInfo());
        assertNull(AppSettings.getUserInfo());
        assertEquals(1, AppSettings.getAttentionFirst());

        app.logIn("13866660002", "secret1");
        assertTrue(FenneTixApplication.instance.isLoggedIn());
    }
}
