package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recently browsed companies: a company opened from the results is listed under 最近浏览 on the
 * search screen and on the home tab, opens again from there, and the home tab's list clears.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyScannHistoryListFragmentTest {

    @Test
    public void aViewedCompanyIsListedUnderRecentlyBrowsedUntilCleared() {
        AppDriver app = QijiaSteps.loggedIn("13800000221");
        assertNotNull(app.findText("暂无浏览记录"));
        QijiaSteps.search(app, "澜川");
        QijiaSteps.tapRow(app, "澜川新材料股份有限公司");
        app.waitForText("江苏省苏州市工业园区澜川路88号");
        QijiaSteps.back(app, "ib_common_head_left_nav");
        QijiaSteps.back(app, "ib_common_head_left_nav");

        QijiaSteps.tap(app, "rb_scann_record");
        QijiaSteps.tapRow(app, "澜川新材料股份有限公司");
        app.waitForText("江苏省苏州市工业园区澜川路88号");
        QijiaSteps.back(app, "ib_common_head_left_nav");
        QijiaSteps.back(app, "tv_back");

        assertNull(app.findText("暂无浏览记录"));
        QijiaSteps.tapRow(app, "澜川新材料股份有限公司");
        app.waitForText("江苏省苏州市工业园区澜川路88号");
        QijiaSteps.back(app, "ib_common_head_left_nav");

        QijiaSteps.tap(app, "txt_clear");
        QijiaSteps.tapInDialog(app, "清除");
        assertNull(app.findText("澜川新材料股份有限公司"));
        assertEquals("暂无浏览记录", QijiaSteps.text(app, "txt_no_data"));
    }
}
