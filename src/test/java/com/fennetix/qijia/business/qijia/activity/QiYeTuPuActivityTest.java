package com.fennetix.qijia.business.qijia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.QijiaSteps;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21 a company's relation graph: its page, full screen and back, and the share screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class QiYeTuPuActivityTest {

    @Test
    public void theRelationGraphShowsGoesFullScreenAndShares() {
        AppDriver app = QijiaSteps.loggedIn("13800000271");
        QijiaSteps.search(app, "青禾");
        QijiaSteps.tapRow(app, "青禾智联科技有限公司");
        app.waitForText("北京市海淀区知春路甲18号青禾大厦6层");

        QijiaSteps.tap(app, "ll_zupu");
        assertTrue(app.top instanceof QiYeTuPuActivity);
        assertEquals("关系族谱", QijiaSteps.text(app, "tv_common_head_title"));
        WebView graph = (WebView) app.findId("web_focus_detail");
        String userId = FenneTixApplication.getUserInfo().getUserId();
        assertTrue(shadowOf(graph).getLastLoadedUrl(),
                shadowOf(graph).getLastLoadedUrl().endsWith("/company/companyRelationView?lcid=QJ10001&userId=" + userId));

        QijiaSteps.tap(app, "imageButton_qiping");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.top.getRequestedOrientation());
        assertNull(app.findId("top_layout"));
        QijiaSteps.tap(app, "imageButton_qiping");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.top.getRequestedOrientation());
        assertNotNull(app.findId("top_layout"));

        QijiaSteps.tap(app, "ib_qiyetupu_share");
        assertNotNull(((FragmentActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(ShareNewFragment.class.getName()));
    }
}
