package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A company's outbound investments (linked companies) by time, by industry and by area; follow one, open it, and unfollow it there. */
@RunWith(RobolectricTestRunner.class)
public class CompanyLinkedCompaniesTest {

    @Test
    public void theLinkedCompaniesFollowGroupAndOpen() throws Exception {
        AppDriver app = DetailDriver.openCompany("13800001901", "青禾", "青禾智联科技有限公司");
        app.waitUntil(() -> "2".equals(DetailDriver.text(app, "tv_duiwaitouzhi")));
        DetailDriver.clickId(app, "ll_duiwaitouzhi");
        assertEquals("全部关联企业", DetailDriver.text(app, "tv_common_head_title"));
        app.waitUntil(() -> app.findText("北辰云帆物流有限公司") != null);
        assertNotNull(app.findText("青禾智联(上海)信息技术有限公司"));
        assertNotNull(app.findText("800万人民币"));

        // follow one from its row
        View row = (View) app.findText("北辰云帆物流有限公司").getParent().getParent();
        DetailDriver.tapView(app, row.findViewById(app.top.getResources().getIdentifier("iv_search_guanzhu", "id", app.top.getPackageName())));
        app.waitUntil(() -> "关注成功".equals(DetailDriver.toast()));
        DetailDriver.waitFollowed(app, "QJ10003");

        DetailDriver.clickId(app, "head_right_menu_layout");
        DetailDriver.tapInWindows(app, "按地区");
        app.waitUntil(() -> app.findText("   上海") != null);
        assertEquals("2", DetailDriver.text(app, "area_num"));

        DetailDriver.clickId(app, "head_right_menu_layout");
        DetailDriver.tapInWindows(app, "按行业");
        app.waitUntil(() -> app.findText("   交通运输、仓储和邮政业") != null);
        assertNotNull(app.findText("   信息传输、软件和信息技术服务业"));

        // an industry opens its companies, and a company its detail page, followed
        DetailDriver.clickRow(app, "   交通运输、仓储和邮政业");
        app.waitUntil(() -> app.findText("北辰云帆物流有限公司") != null);
        assertEquals("交通运输、...(1)", DetailDriver.text(app, "tv_common_head_title"));
        assertNull(app.findText("青禾智联(上海)信息技术有限公司"));
        assertEquals(R.drawable.yiguanzhu_2x, followIcon(app, "北辰云帆物流有限公司"));
        DetailDriver.clickRow(app, "北辰云帆物流有限公司");
        app.waitUntil(() -> app.findId("tv_company_name") != null
                && "北辰云帆物流有限公司".equals(DetailDriver.text(app, "tv_company_name")));
        assertEquals("已关注", DetailDriver.text(app, "tv_company_detail_favorite"));

        // unfollowed there, its row shows it unfollowed on return
        DetailDriver.clickId(app, "tv_company_detail_favorite");
        app.waitUntil(() -> "关注".equals(DetailDriver.text(app, "tv_company_detail_favorite")));
        app.top.onBackPressed();
        app.settle();
        assertEquals(R.drawable.guanzhu, followIcon(app, "北辰云帆物流有限公司"));
    }

    /** The drawable that the follow button shows in the visible row of this company. */
    private static int followIcon(AppDriver app, String company) {
        View row = (View) app.findText(company).getParent().getParent();
        ImageView follow = row.findViewById(app.top.getResources().getIdentifier("iv_search_guanzhu", "id", app.top.getPackageName()));
        return Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId();
    }
}
