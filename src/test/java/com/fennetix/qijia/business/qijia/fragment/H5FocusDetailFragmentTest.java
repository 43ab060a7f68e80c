package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import stubserver.ServerRecords;
import stubserver.StubServer;

/**
 * A pushed headline opens the headline page (its praise too, and its 评论: a comment written on
 * its comments page reaches the server and is listed there), and the page's 相关企业 link lists the
 * companies the headline names, and one of them opens; a next page of comments that failed to
 * come is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first test logs in from the app's start
public class H5FocusDetailFragmentTest {

    @Test
    public void aPushedHeadlineOpensWithItsPraiseCommentsAndRelatedCompanies() {
        AppDriver app = QijiaSteps.loggedIn("13800000251");
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.top.getPackageName()).setPackage(app.top.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"1\",\"focusId\":\"NW-10001-1\","
                        + "\"focusInfo\":\"{\\\"title\\\":\\\"青禾智联发布名片识别新版本\\\",\\\"description\\\":\\\"名片识别\\\"}\"}");
        app.top.sendBroadcast(push);
        app.settle();
        app.waitUntil(() -> app.findId("web_focus_detail") != null || QijiaSteps.closeFinished(app));
        WebView page = (WebView) app.findId("web_focus_detail");
        assertEquals("企业头条", QijiaSteps.text(app, "tv_common_head_title"));
        String userId = FenneTixApplication.getUserInfo().getUserId();
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().endsWith("/companyShare/fQyPublicOpinionFront?userId=" + userId + "&id=NW-10001-1&lcid=null&from=home"));

        app.waitForText("喜欢(0)");
        QijiaSteps.tap(app, "tv_focus_detail_praise");
        app.waitForText("喜欢(1)");

        app.click("评论");
        app.waitUntil(() -> app.findId("lv_comments") != null);
        QijiaSteps.tap(app, "tv_input_comment");
        app.type("et_comment", "新版本识别很准");
        QijiaSteps.tap(app, "btn_publish");
        app.waitUntil(() -> QijiaSteps.texts(app, "lv_comments", "tv_user_comments").equals(Arrays.asList("新版本识别很准")));
        assertEquals(Arrays.asList("138****0251"), QijiaSteps.texts(app, "lv_comments", "tv_user_phone"));
        assertEquals("评论成功", QijiaSteps.toast());
        assertEquals(Arrays.asList("新版本识别很准"), ServerRecords.comments("NW-10001-1"));
        QijiaSteps.back(app, "ib_common_head_left_nav");
        app.waitUntil(() -> app.findId("web_focus_detail") != null);

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qijia://relateCompany?NW-10001-1");
        app.settle();
        app.waitUntil(() -> QijiaSteps.texts(app, "listView_headline_list", "textView1")
                .equals(Arrays.asList("青禾智联科技有限公司", "青禾智联(上海)信息技术有限公司")));
        QijiaSteps.tapRow(app, "青禾智联(上海)信息技术有限公司");
        app.waitForText("上海市徐汇区漕溪路200号8层");
    }

    @Test
    public void commentsPageThatFailedIsAskedForAgain() {
        // logs in afresh: the test before it in this JVM left its user logged in
        AppDriver app = CardsDriver.logIn("13800000252");
        for (int i = 1; i <= 11; i++) {
            StubServer.addComment("NW-10002-1", "评论" + i);
        }
        app.top.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.top.getPackageName()).setPackage(app.top.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"1\",\"focusId\":\"NW-10002-1\","
                        + "\"focusInfo\":\"{\\\"title\\\":\\\"澜川新材料耐高温材料投产\\\"}\"}"));
        app.settle();
        app.waitUntil(() -> app.findId("web_focus_detail") != null || QijiaSteps.closeFinished(app));
        app.click("评论");
        app.waitUntil(() -> QijiaSteps.texts(app, "lv_comments", "tv_user_comments").contains("评论11"));

        // the first page holds ten comments; the next pull-up is answered by a sign-in page
        StubServer.errorPageOnce("/home/queryFocusComment");
        QijiaSteps.scrollToEnd(app, "lv_comments");
        QijiaSteps.pauseAfterLastTap();
        app.clickView((View) app.findText("查看更多").getParent());
        app.waitUntil(() -> "获取焦点详情评论失败".equals(QijiaSteps.toast()));

        QijiaSteps.scrollToEnd(app, "lv_comments");
        QijiaSteps.pauseAfterLastTap();
        app.clickView((View) app.findText("查看更多").getParent());
        app.waitUntil(() -> {
            ListView list = (ListView) app.findId("lv_comments");
            list.setSelection(list.getCount() - 1);
            return app.findText("评论1") != null;
        });
    }
}
