package com.fennetix.qijia.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in with phone and password: the form's checks, the server's codes (wrong password,
 * unregistered phone), then a login that stores the user and the login state.
 * (The app keeps its state in static fields, so each class launches it once: one flow a class.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static void submit(AppDriver app, String mobile, String password) {
        app.type("et_email", mobile);
        app.type("et_password", password);
        app.clickView(app.findId("btn_login"));
    }

    @Test
    public void theLoginChecksTheFormAndTheServersCodesThenStoresTheUser() {
        AppDriver.registerAccount("13811110001", "secret1");
        AppDriver app = AppDriver.launch();
        app.click("登录");

        submit(app, "", "secret1");
        assertEquals("手机号码不能为空", AccountSteps.toast());
        submit(app, "2381111000", "secret1");
        assertEquals("手机号码格式不正确", AccountSteps.toast());
        submit(app, "13811110001", "");
        assertEquals("密码不能为空", AccountSteps.toast());
        submit(app, "13811110001", "12345");
        assertEquals("密码格式错误", AccountSteps.toast());

        submit(app, "13811110001", "secret2");
        app.waitUntil(() -> "密码错误".equals(AccountSteps.toast()));
        assertNull(AccountSteps.dialog());

        submit(app, "13811110099", "secret1");
        app.waitUntil(() -> AccountSteps.dialog() != null);
        assertTrue(AccountSteps.dialogText().contains("您的手机号还没有注册，是否马上注册？"));
        AccountSteps.clickInDialog(app, "取消");
        assertNull(AccountSteps.dialog());
        assertFalse(FenneTixApplication.instance.isLoggedIn());
        assertNull(FenneTixApplication.getUserInfo());

        submit(app, "13811110001", "secret1");
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertTrue(FenneTixApplication.instance.isLoggedIn());
        assertEquals("13811110001", FenneTixApplication.getUserInfo().getMobile());
        assertEquals("13811110001", AppSettings.getUserInfo().getMobile());
        assertEquals("13811110001", AppSettings.getRememberPhone());
        assertEquals("secret1", AppSettings.getRememberPassword());
        assertNotNull(app.findId("home_tabcontent"));
    }
}
