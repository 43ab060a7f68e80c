package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's videos: the list from the company detail, and a video playing in its page. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Test
    public void theCompanysVideosAreListedAndOnePlays() {
        AppDriver app = QijiaSteps.loggedIn("13800000261");
        QijiaSteps.search(app, "青禾");
        QijiaSteps.tapRow(app, "青禾智联科技有限公司");
        app.waitForText("北京市海淀区知春路甲18号青禾大厦6层");
        // the videos' tile takes taps once their count came (a request of its own)
        app.waitUntil(() -> "1".equals(QijiaSteps.text(app, "tv_company_video")));

        QijiaSteps.tap(app, "ll_company_video");
        app.waitForText("青禾智联产品介绍");
        assertEquals("企业新闻视频", QijiaSteps.text(app, "tv_common_head_title"));
        assertEquals("2017-08-22", QijiaSteps.text(app, "textView2"));
        assertEquals("03:06", QijiaSteps.text(app, "textView4"));

        QijiaSteps.tapRow(app, "青禾智联产品介绍");
        app.waitUntil(() -> app.findId("bwv_datathea") != null);
        WebView player = (WebView) app.findId("bwv_datathea");
        assertTrue(shadowOf(player).getLastLoadedUrl(), shadowOf(player).getLastLoadedUrl().endsWith("/video/play?id=VD-10001-1"));
    }
}
