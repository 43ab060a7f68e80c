package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.QijiaSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The search results with their filters (range and status, area, industry) and sort, and the
 * same keyword searched as a legal person's name on the second page. (A tall screen shows several
 * result rows at once.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CompanySearchResultFragmentTest {

    @Test
    public void filtersAndSortNarrowAndOrderTheResultsAndThePersonPageSearchesLegalPersons() {
        AppDriver app = QijiaSteps.loggedIn("13800000231");
        QijiaSteps.search(app, "有限");
        app.waitForText("青禾智联科技有限公司");
        assertTrue(QijiaSteps.text(app, "txt_cost_time").startsWith("找到5条相关结果"));

        QijiaSteps.tap(app, "rb_select_range");
        QijiaSteps.tapInWindows(app, "吊销");
        QijiaSteps.tapIdInWindows(app, "btn_ensure");
        app.waitUntil(() -> titles(app).equals(Arrays.asList("南屿食品贸易有限公司")));
        assertEquals("吊销", QijiaSteps.text(app, "rb_select_range"));

        QijiaSteps.tap(app, "rb_select_range");
        QijiaSteps.tapIdInWindows(app, "btn_qingkong");
        QijiaSteps.tapIdInWindows(app, "btn_ensure");
        app.waitForText("青禾智联科技有限公司");
        assertEquals("选择范围", QijiaSteps.text(app, "rb_select_range"));

        QijiaSteps.tap(app, "rb_all_business");
        QijiaSteps.tapInWindows(app, "制造业");
        app.waitUntil(() -> titles(app).equals(Arrays.asList("澜川新材料股份有限公司")));
        assertEquals("制造业", QijiaSteps.text(app, "rb_all_business"));

        QijiaSteps.tap(app, "rb_all_business");
        QijiaSteps.tapInWindows(app, "全部行业");
        QijiaSteps.tap(app, "rb_all_area");
        QijiaSteps.tapInWindows(app, "北京");
        app.waitUntil(() -> titles(app).equals(Arrays.asList("青禾智联科技有限公司")));
        assertEquals("北京", QijiaSteps.text(app, "rb_all_area"));
        QijiaSteps.tap(app, "rb_all_area");
        QijiaSteps.tapInWindows(app, "全国区域");
        app.waitUntil(() -> titles(app).size() > 1);

        QijiaSteps.tap(app, "tv_search_sort");
        QijiaSteps.tapInWindows(app, "注册资本从低到高");
        app.waitUntil(() -> titles(app).subList(0, 2).equals(Arrays.asList("南屿食品贸易有限公司", "北辰云帆物流有限公司")));
        QijiaSteps.tap(app, "tv_search_sort");
        QijiaSteps.tapInWindows(app, "注册资本从高到低");
        app.waitUntil(() -> titles(app).subList(0, 2).equals(Arrays.asList("澜川新材料股份有限公司", "青禾智联科技有限公司")));

        QijiaSteps.back(app, "ib_common_head_left_nav");
        app.type("et_company", "周明澈");
        QijiaSteps.tap(app, "btn_search_company");
        QijiaSteps.tap(app, "rb_search_person");
        app.waitUntil(() -> QijiaSteps.texts(app, "xListView_frdbsearch", "tv_title").equals(Arrays.asList("澜川新材料股份有限公司")));
        QijiaSteps.tapRow(app, "澜川新材料股份有限公司");
        app.waitForText("江苏省苏州市工业园区澜川路88号");
    }

    private static List<String> titles(AppDriver app) {
        return QijiaSteps.texts(app, "xListView_company_search", "tv_title");
    }
}
