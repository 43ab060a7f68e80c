package com.fennetix.qijia.business.qijia.fragments;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.ShiXinPersonDetailActivity;
import com.fennetix.qijia.business.qijia.activity.SuSongCaseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's dishonest-debtor records and lawsuits, each into its detail. */
@RunWith(RobolectricTestRunner.class)
public class SheSuTest {

    @Test
    public void dishonestRecordsAndLawsuitsOpenTheirDetail() {
        AppDriver app = CompanyPages.openCompany("13800001701", "南屿", "南屿食品贸易有限公司");
        tapId(app, "ll_flss");
        CompanyPages.waitFor(app, "失信人(1)");
        CompanyPages.waitFor(app, "诉讼案件(1)");
        Activity detail = app.top;

        tap(app, "2016-10-12");
        assertTrue(app.top instanceof ShiXinPersonDetailActivity);
        assertEquals("(2016)粤0106执1234号", text(app, "shixin_anhao"));
        assertEquals("全部未履行", text(app, "shixin_lxqk"));
        assertEquals("暂无数据", text(app, "shixin_content"));
        CompanyPages.back(app, detail);

        tap(app, "诉讼案件(1)");
        tap(app, "(2016)粤0106民初4567号");
        assertTrue(app.top instanceof SuSongCaseDetailActivity);
        assertEquals("广州市天河区人民法院", text(app, "susong_zxfy"));
        assertEquals("41万元", text(app, "susong_zxbd"));
    }
}
