package com.fennetix.qijia.business.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The session expires: the server no longer knows the user (it answers 201), the app says
 * so once, clears the login state and its button opens the login page, where a login goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        AppDriver app = AccountSteps.loggedIn("13899990001", "secret1");

        // the server forgets every account (its restart); the next call that needs one answers 201
        StubServer.stop();
        StubServer.start();
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));
        app.waitUntil(() -> AccountSteps.dialog() != null);
        assertTrue(AccountSteps.dialogText().contains("登录状态已失效，请重新登录！"));
        assertFalse(FenneTixApplication.instance.isLoggedIn());

        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> app.findId("btn_login") != null);
        assertNotNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getName()));

        AppDriver.registerAccount("13899990001", "secret1");
        app.type("et_email", "13899990001");
        app.type("et_password", "secret1");
        app.clickView(app.findId("btn_login"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertTrue(FenneTixApplication.instance.isLoggedIn());
    }
}
