package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose the province to search in: the search then finds that province's companies only. */
@RunWith(RobolectricTestRunner.class)
public class CityListFragmentTest {

    @Test
    public void aChosenProvinceNarrowsTheSearch() {
        AppDriver app = QijiaSteps.loggedIn("13800000211");
        QijiaSteps.tap(app, "rl_home_search");
        assertEquals("全国", QijiaSteps.text(app, "tv_dist"));

        QijiaSteps.tap(app, "tv_dist");
        assertEquals("选择省份", QijiaSteps.text(app, "tv_common_head_title"));
        QijiaSteps.tapRow(app, "北京");
        assertEquals("北京", QijiaSteps.text(app, "tv_dist"));

        app.type("et_company", "青禾");
        QijiaSteps.tap(app, "btn_search_company");
        app.waitForText("青禾智联科技有限公司");
        assertTrue(QijiaSteps.text(app, "txt_cost_time").startsWith("找到1条相关结果"));
        assertNull(app.findText("青禾智联(上海)信息技术有限公司"));
    }
}
