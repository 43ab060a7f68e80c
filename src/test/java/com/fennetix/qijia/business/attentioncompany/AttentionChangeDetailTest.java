package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A change on the timeline opens its details: what it was before and after, who came and who left. */
@RunWith(RobolectricTestRunner.class)
public class AttentionChangeDetailTest {

    @Test
    public void registrationShareholderAndKeyPeopleChanges() throws Exception {
        AppDriver app = AttentionFlow.openTab("13800000206", "QJ10001");
        AttentionFlow.tapRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> app.findText("智慧园区名片管理系统采购招标公告") != null);

        // registration: the field's value after and before
        showOnly(app, "注册信息", "注册信息");
        AttentionFlow.tap(app, "注册资金变更");
        app.waitUntil(() -> app.findText("注册信息变更详情") != null);
        assertEquals("2016/06/15", ((TextView) app.findId("textView1")).getText().toString());
        assertEquals(Arrays.asList("变更", "注册资金：5000万人民币", "注册资金：3000万人民币"), details(app));
        AttentionFlow.back(app, app.findId("title_back"));

        // shareholders: who joined, who stayed
        showOnly(app, "股东成员", "股东成员");
        AttentionFlow.tap(app, "林远舟;陈若溪;澜川新材料股份有限公司");
        app.waitUntil(() -> app.findText("增加") != null);
        assertEquals("股东成员变更详情", ((TextView) app.findId("tv_common_head_title")).getText().toString());
        assertEquals(Arrays.asList("增加", "澜川新材料股份有限公司", "不变", "林远舟", "陈若溪"), details(app));
        AttentionFlow.back(app, app.findId("title_back"));

        // key people: who came, who left
        showOnly(app, "主要成员", "主要人员");
        AttentionFlow.tap(app, "许知行 副总经理");
        app.waitUntil(() -> app.findText("减少") != null);
        assertEquals("主要人员变更详情", ((TextView) app.findId("tv_common_head_title")).getText().toString());
        assertEquals(Arrays.asList("增加", "许知行 副总经理", "减少", "王启 副总经理"), details(app));
    }

    /** Filters the timeline to one kind of entry (the filter's name; the entries' label). */
    private static void showOnly(AppDriver app, String filter, String kind) {
        AttentionFlow.openFilter(app);
        AttentionFlow.clickInPopup(app, filter);
        app.waitUntil(() -> app.findId("textView_type") != null
                && kind.contentEquals(((TextView) app.findId("textView_type")).getText()));
    }

    /** The texts of the detail page's body, top to bottom. */
    private static List<String> details(AppDriver app) {
        List<String> out = new ArrayList<String>();
        collect(app.findId("layout_main"), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
