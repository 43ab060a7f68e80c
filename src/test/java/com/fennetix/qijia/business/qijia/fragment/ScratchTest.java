package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void explore() {
        AppDriver app = QijiaSteps.loggedIn("13800000101");
        QijiaSteps.search(app, "青禾");
        QijiaSteps.tapRow(app, "青禾智联科技有限公司");
        app.waitForText("林远舟");
        android.app.Activity detail = app.top;
        app.clickView(app.findId("ll_my_renmai"));
        System.out.println(app.screen());
        app.clickView(app.findId("title_back"));
        System.out.println(app.top.isFinishing());
        app.top = detail;
        app.clickView(app.findId("ll_zupu"));
        System.out.println(app.screen());
    }
}
