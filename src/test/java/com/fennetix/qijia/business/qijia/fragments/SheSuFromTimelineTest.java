package com.fennetix.qijia.business.qijia.fragments;

import static com.fennetix.qijia.business.qijia.CompanyPages.find;
import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;
import com.fennetix.qijia.business.qijia.activity.ShiXinPersonDetailActivity;
import com.fennetix.qijia.business.qijia.activity.SuSongCaseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Lawsuits and dishonest-debtor records reached from a followed company's timeline: an entry is
 * fetched by its id (no row travels with it), and the lawsuits label opens the lawsuits tab first,
 * the dishonest list loading only when its tab is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SheSuFromTimelineTest {

    @Test
    public void entriesLoadByIdAndTheLawsuitLabelOpensTheLawsuitTabFirst() {
        AppDriver app = CompanyPages.logIn("13800002501");
        // Followed through the server, so the followed list holds exactly this one company.
        CompanyPages.post("/user/attention", "userId", CompanyPages.userId(), "lcid", "QJ10004");
        // The third child leads to the followed list.
        CompanyPages.click(app, ((ViewGroup) app.findId("home_tabcontent")).getChildAt(2));
        CompanyPages.waitFor(app, "关注列表(1)");
        View guide = app.findId("attentListlayout");
        // This layout shows only at times; when it does, it is tapped away before the list takes
        // taps.
        if (guide != null) {
            CompanyPages.click(app, guide);
        }
        tap(app, "南屿食品贸易有限公司");
        // Kept so back() can return to the timeline after each entry.
        Activity timeline = app.top;

        tap(app, "(2016)粤0106执1234号");
        assertTrue(app.top instanceof ShiXinPersonDetailActivity);
        // Reached from the timeline, the entry is fetched by its id, so its fields are awaited
        // rather than read at once.
        app.waitUntil(() -> "广州市天河区人民法院".equals(text(app, "shixin_zxfy")));
        assertEquals("(2016)粤0106民初4567号", text(app, "shixin_zxyjwh"));
        assertEquals("MA04NY04-1", text(app, "shixin_zzjgdm"));
        CompanyPages.back(app, timeline);

        tap(app, "(2016)粤0106民初4567号");
        assertTrue(app.top instanceof SuSongCaseDetailActivity);
        app.waitUntil(() -> "440106000045678".equals(text(app, "susong_jgdm")));
        assertEquals("41万元", text(app, "susong_zxbd"));
        CompanyPages.back(app, timeline);

        tap(app, "诉讼案件");
        CompanyPages.waitFor(app, "全部涉诉");
        CompanyPages.waitFor(app, "2016-03-07");
        // The lawsuits tab is this radio button, and it is checked on arrival.
        assertTrue(((RadioButton) app.findId("sorted_by_area")).isChecked());
        // The dishonest list has not loaded yet; it loads only once its tab is chosen.
        assertNull(find("2016-10-12"));
        tap(app, "失信人(1)");
        CompanyPages.waitFor(app, "2016-10-12");
        assertNull(find("2016-03-07"));
    }
}
