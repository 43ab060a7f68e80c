package com.fennetix.qijia.business.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.business.regist.fragment.RegistFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Register a new account by SMS code: a registered phone is sent to the login screen, the
 * login screen sends an unregistered phone back to the register screen, a wrong code is refused,
 * the right one registers and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    /** The app keeps its activities in a static stack, and a launch with two or more there closes itself. */
    @After
    public void leaveTheApp() {
        SuperStubActivity.clearActivityStack();
    }

    private static boolean showing(AppDriver app, Class<?> page) {
        return ((SuperStubActivity) app.top).getSupportFragmentManager().findFragmentByTag(page.getName()) != null;
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.findId(id)).getText().toString();
    }

    @Test
    public void aNewPhoneRegistersBySmsCodeAndLandsLoggedInOnHome() {
        AppDriver.registerAccount("13822220001", "secret1");
        AppDriver app = AppDriver.launch();
        app.clickView(app.findId("btn_guide_register"));
        assertTrue(showing(app, RegistFragment.class));

        // a registered phone: the server answers 17 and the app offers the login screen
        app.type("et_register_phone", "13822220001");
        app.clickView(app.findId("btn_register_sms_code"));
        app.waitUntil(() -> AccountSteps.dialog() != null);
        assertTrue(AccountSteps.dialogText().contains("用户已存在，是否直接登录？"));
        AccountSteps.clickInDialog(app, "确定");
        assertTrue(showing(app, LoginFragment.class));
        assertEquals("13822220001", AppSettings.getRememberPhone());

        // on the login screen an unregistered phone is sent back to register, the phone filled in
        app.type("et_email", "13822220002");
        app.type("et_password", "secret2");
        app.clickView(app.findId("btn_login"));
        app.waitUntil(() -> AccountSteps.dialog() != null);
        AccountSteps.clickInDialog(app, "注册");
        assertEquals("13822220002", text(app, "et_register_phone"));

        app.clickView(app.findId("btn_register_sms_code"));
        app.waitUntil(() -> StubServer.lastSmsCode("13822220002", "1") != null);
        String code = StubServer.lastSmsCode("13822220002", "1");
        assertTrue(!app.findId("btn_register_sms_code").isEnabled());

        app.type("et_register_pwd", "secret2");
        app.type("et_sms_code", code.equals("000000") ? "111111" : "000000");
        app.clickView(app.findId("btn_register"));
        app.waitUntil(() -> "验证码错误或已失效".equals(AccountSteps.toast()));
        assertNull(FenneTixApplication.getUserInfo());

        app.type("et_sms_code", code);
        app.clickView(app.findId("btn_register"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertTrue(AccountSteps.toastShown("注册成功"));
        assertTrue(FenneTixApplication.instance.isLoggedIn());
        assertEquals("13822220002", AppSettings.getUserInfo().getMobile());
        assertEquals("13822220002", AppSettings.getRememberPhone());
        assertNotNull(app.findId("home_tabcontent"));
    }

    /** A GSM SMS-DELIVER pdu from 10690000 with a UCS2 body, as the radio hands it over. */
    private static byte[] smsPdu(String body) {
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00,
                0x00, 0x08, 0x51, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) text.length};
        byte[] pdu = new byte[head.length + text.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(text, 0, pdu, head.length, text.length);
        return pdu;
    }

    @Test
    public void theCodeSmsThatArrivesFillsTheCodeField() {
        AppDriver app = AppDriver.launch();
        app.clickView(app.findId("btn_guide_register"));
        app.type("et_register_phone", "13822220003");
        app.clickView(app.findId("btn_register_sms_code"));
        app.waitUntil(() -> StubServer.lastSmsCode("13822220003", "1") != null);
        String code = StubServer.lastSmsCode("13822220003", "1");

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {smsPdu("【企查】您的验证码是" + code + "，5分钟内有效。")});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        app.settle();
        assertEquals(code, text(app, "et_sms_code"));
    }
}
