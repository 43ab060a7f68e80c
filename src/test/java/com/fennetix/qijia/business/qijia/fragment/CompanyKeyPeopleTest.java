package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.activity.AllMainMemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The key people of a company, each with the position held. */
@RunWith(RobolectricTestRunner.class)
public class CompanyKeyPeopleTest {

    @Test
    public void theKeyPeopleListShowsNamesAndPositions() {
        AppDriver app = DetailDriver.openCompany("13800001701", "青禾", "青禾智联科技有限公司");
        app.waitUntil(() -> "3".equals(DetailDriver.text(app, "tv_manager")));
        DetailDriver.clickId(app, "ll_manager");
        assertTrue(app.top instanceof AllMainMemActivity);
        assertEquals("全部成员", DetailDriver.text(app, "tv_common_head_title"));
        app.waitUntil(() -> app.findText("许知行") != null);

        ListView list = (ListView) app.findId("xListView_all_main_mem");
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(id(app, "tv_structure_membersname1"));
            TextView work = list.getChildAt(i).findViewById(id(app, "tv_structure_memberswork1"));
            if (name != null) {
                rows.add(name.getText() + " " + work.getText());
            }
        }
        assertEquals(List.of("林远舟 执行董事兼总经理", "陈若溪 监事", "许知行 副总经理"), rows);
    }

    private static int id(AppDriver app, String name) {
        return app.top.getResources().getIdentifier(name, "id", app.top.getPackageName());
    }
}
