package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search companies from the home tab, and the search history: a keyword searched is listed when
 * the search screen opens again, runs again from there, and the list clears.
 * (The app keeps its state in static fields, so each class launches it once: one flow a class.)
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchFragmentTest {

    @Test
    public void aSearchListsItsCompaniesAndStaysInTheHistoryUntilCleared() {
        AppDriver app = QijiaSteps.loggedIn("13800000201");
        QijiaSteps.search(app, "");
        assertEquals("请输入搜索内容", QijiaSteps.toast());

        app.type("et_company", "青禾");
        QijiaSteps.tap(app, "btn_search_company");
        app.waitForText("青禾智联科技有限公司");
        assertEquals("青禾", QijiaSteps.text(app, "tv_common_head_title"));
        assertTrue(QijiaSteps.text(app, "txt_cost_time").startsWith("找到2条相关结果"));
        assertNull(app.findText("澜川新材料股份有限公司"));

        QijiaSteps.back(app, "ib_common_head_left_nav");
        QijiaSteps.back(app, "tv_back");
        QijiaSteps.tap(app, "rl_home_search");
        QijiaSteps.tapRow(app, "青禾");
        app.waitForText("青禾智联科技有限公司");
        assertEquals("青禾", QijiaSteps.text(app, "tv_common_head_title"));

        QijiaSteps.back(app, "ib_common_head_left_nav");
        QijiaSteps.tap(app, "iv_clear");
        QijiaSteps.tapInDialog(app, "清除");
        assertNull(app.findText("青禾"));
        assertNotNull(app.findId("iv_no_history"));
    }
}
