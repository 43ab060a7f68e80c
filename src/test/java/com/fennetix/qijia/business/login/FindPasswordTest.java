package com.fennetix.qijia.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Reset a forgotten password by SMS (an unregistered phone, a short password and a wrong code
 * refused; the right code resets it and logs in) and the user agreement linked from that form.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Test
    public void aForgottenPasswordIsResetBySmsCodeAndLogsIn() {
        AppDriver.registerAccount("13833330001", "secret1");
        AppDriver app = AppDriver.launch();
        app.click("登录");
        app.click("找回密码");

        app.click("用户协议");
        WebView web = (WebView) app.findId("wv_user_agreement");
        assertEquals("file:///android_asset/useragreement.html", shadowOf(web).getLastLoadedUrl());
        app.top.onBackPressed();
        app.settle();

        app.type("et_find_pwd_phone", "13833330099");
        app.clickView(app.findId("btn_find_pwd_get_sms_code"));
        app.waitUntil(() -> "该手机号还没有注册".equals(AccountSteps.toast()));
        assertEquals("重新发送", ((TextView) app.findId("btn_find_pwd_get_sms_code")).getText().toString());

        app.type("et_find_pwd_phone", "13833330001");
        app.clickView(app.findId("btn_find_pwd_get_sms_code"));
        app.waitUntil(() -> StubServer.lastSmsCode("13833330001", "2") != null);
        String code = StubServer.lastSmsCode("13833330001", "2");

        app.type("et_find_pwd_pwd", "short");
        app.clickView(app.findId("btn_find_pwd"));
        assertEquals("密码长度不能小于6位", AccountSteps.toast());

        app.type("et_find_pwd_pwd", "newpass1");
        app.type("et_find_pwd_sms_code", code.equals("000000") ? "111111" : "000000");
        app.clickView(app.findId("btn_find_pwd"));
        app.waitUntil(() -> "验证码错误或已失效".equals(AccountSteps.toast()));
        assertNull(FenneTixApplication.getUserInfo());

        app.type("et_find_pwd_sms_code", code);
        app.clickView(app.findId("btn_find_pwd"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertTrue(FenneTixApplication.instance.isLoggedIn());
        assertEquals("13833330001", AppSettings.getUserInfo().getMobile());
        assertEquals("newpass1", AppSettings.getRememberPassword());
    }
}
