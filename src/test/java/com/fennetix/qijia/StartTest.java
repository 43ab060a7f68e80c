package com.fennetix.qijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as its users start it: the guide on a first run, the home tabs after a login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunEndsOnTheGuideAndALoginLandsOnTheHomeTabs() {
        AppDriver.registerAccount("13800000001", "secret1");
        AppDriver app = AppDriver.launch();

        // The guide is found by its fragment tag, which is its class name.
        assertNotNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(GuideFragment.class.getName()));
        assertNotNull(app.findText("登录"));
        assertNotNull(app.findText("注册"));

        app.logIn("13800000001", "secret1");
        assertNotNull(app.findId("tabhost"));
        // After the login, the home content holds exactly four children.
        assertEquals(4, ((ViewGroup) app.findId("home_tabcontent")).getChildCount());
    }
}
