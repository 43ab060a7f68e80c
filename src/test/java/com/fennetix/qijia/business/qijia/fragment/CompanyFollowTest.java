package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follow a company from its detail page, find it followed when it opens again, and unfollow it. */
@RunWith(RobolectricTestRunner.class)
public class CompanyFollowTest {

    @Test
    public void theFollowButtonFollowsAndUnfollowsTheCompany() throws Exception {
        AppDriver app = DetailDriver.openCompany("13800001201", "青禾", "青禾智联科技有限公司");
        assertEquals("关注", DetailDriver.text(app, "tv_company_detail_favorite"));

        DetailDriver.clickId(app, "tv_company_detail_favorite");
        app.waitUntil(() -> "已关注".equals(DetailDriver.text(app, "tv_company_detail_favorite")));
        assertEquals("关注成功", DetailDriver.toast());
        DetailDriver.waitFollowed(app, "QJ10001");

        // opened again from the results, the company shows as followed: the server keeps it
        app.top.onBackPressed();
        app.settle();
        assertNull(app.findId("tv_company_detail_favorite"));
        DetailDriver.clickRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> "已关注".equals(DetailDriver.text(app, "tv_company_detail_favorite")));

        DetailDriver.clickId(app, "tv_company_detail_favorite");
        app.waitUntil(() -> "关注".equals(DetailDriver.text(app, "tv_company_detail_favorite")));
        assertEquals("取消关注成功", DetailDriver.toast());
        DetailDriver.waitFollowed(app);
    }
}
