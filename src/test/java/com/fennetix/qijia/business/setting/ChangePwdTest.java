package com.fennetix.qijia.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Change the password from the "me" tab: the form's checks, the server's refusal of a wrong old
 * password, then the change logs the user out
 * to the login screen, where only the new password logs in.
 * (A tall screen, so the menu list lays out all its rows.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChangePwdTest {

    private static void submit(AppDriver app, String old, String fresh, String again) {
        app.type("et_old_psw", old);
        app.type("et_new_psw", fresh);
        app.type("et_nnew_psw", again);
        app.clickView(app.findId("ib_common_head_right_more"));
    }

    @Test
    public void aChangedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
        AppDriver app = AccountSteps.loggedIn("13866660001", "secret1");
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));
        AccountSteps.clickRow(app, "修改密码    ");
        app.waitUntil(() -> app.findId("et_old_psw") != null);

        submit(app, "", "newpass1", "newpass1");
        assertEquals("旧密码不能为空", AccountSteps.toast());
        submit(app, "secret1", "newpass1", "newpass2");
        assertEquals("两次输入密码不一致", AccountSteps.toast());
        submit(app, "secret1", "short", "short");
        assertEquals("密码长度不能小于6位", AccountSteps.toast());
        submit(app, "secret1", "secret1", "secret1");
        assertTrue(AccountSteps.dialogText().contains("两次输入的密码不能一致"));
        AccountSteps.clickInDialog(app, "取消");
        submit(app, "secret9", "newpass1", "newpass1");
        app.waitUntil(() -> "原密码错误".equals(AccountSteps.toast()));
        assertNotNull(app.findId("et_old_psw"));

        submit(app, "secret1", "newpass1", "newpass1");
        app.waitUntil(() -> app.findId("btn_login") != null);
        assertEquals("密码修改成功", AccountSteps.toast());
        assertNotNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getName()));
        assertFalse(FenneTixApplication.instance.isLoggedIn());
        assertEquals("", AppSettings.getRememberPassword());

        app.type("et_email", "13866660001");
        app.type("et_password", "secret1");
        app.clickView(app.findId("btn_login"));
        app.waitUntil(() -> "密码错误".equals(AccountSteps.toast()));
        app.type("et_password", "newpass1");
        app.clickView(app.findId("btn_login"));
        app.waitUntil(() -> app.findId("tabhost") != null);
        assertTrue(FenneTixApplication.instance.isLoggedIn());
    }
}
