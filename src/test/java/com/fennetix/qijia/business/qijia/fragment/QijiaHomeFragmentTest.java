package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.QijiaSteps;
import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.widget.tabhost.CustomFragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.ServerRecords;

/**
 * The home tab's hot searches (20 province names, 换一批 draws 20 others, a tag opens the company
 * detail), and the home tab uploading the pages the user visited when it loads (here at the next
 * login).
 */
@RunWith(RobolectricTestRunner.class)
public class QijiaHomeFragmentTest {

    @Test
    public void theHomeTabShowsHotProvincesAndUploadsTheVisitedPages() {
        AppDriver app = QijiaSteps.loggedIn("13800000241");
        Set<String> provinces = new HashSet<String>();
        for (CityModel city : AppSettings.getCityList()) {
            provinces.add(city.getCityName());
        }

        List<String> tags = tags(app);
        assertEquals(20, tags.size());
        assertTrue(tags.toString(), provinces.containsAll(tags));
        assertTrue(tags.contains("北京"));

        QijiaSteps.tap(app, "txt_change_more");
        List<String> drawn = tags(app);
        assertEquals(20, drawn.size());
        assertEquals(20, new HashSet<String>(drawn).size());
        assertTrue(drawn.toString(), provinces.containsAll(drawn));

        QijiaSteps.tap(app, "rl_home_search");
        QijiaSteps.back(app, "tv_back");
        String userId = FenneTixApplication.getUserInfo().getUserId();
        assertEquals(new ArrayList<Integer>(), ServerRecords.visits(userId));

        CustomFragmentTabHost tabs = (CustomFragmentTabHost) app.findId("tabhost");
        QijiaSteps.pauseAfterLastTap();
        app.clickView(tabs.getCustomTabWidgetChildView(3));
        QijiaSteps.scrollToEnd(app, "lv_individual_function");
        QijiaSteps.tapRow(app, "退出登录");
        QijiaSteps.tapInDialog(app, "确定");
        QijiaSteps.logInAgain(app, "13800000241");
        app.waitUntil(() -> ServerRecords.visits(userId).contains(3));

        QijiaSteps.pauseAfterLastTap();
        app.clickView(app.findText(tags(app).get(0)));
        assertNotNull(app.findId("tv_company_title"));
    }

    private static List<String> tags(AppDriver app) {
        List<String> out = new ArrayList<String>();
        ViewGroup flow = (ViewGroup) app.findId("tag_flowlayout_resou");
        for (int i = 0; i < flow.getChildCount(); i++) {
            View tag = flow.getChildAt(i);
            out.add(((TextView) (tag instanceof TextView ? tag : ((ViewGroup) tag).getChildAt(0))).getText().toString());
        }
        return out;
    }
}
