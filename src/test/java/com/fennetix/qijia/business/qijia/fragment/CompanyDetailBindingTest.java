package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How the detail page shows a company's answer: the capital with its unit and currency, the
 * placeholders of missing fields, the first of several web addresses, the follow button's state,
 * and the tiles: sister lists counted together, zero tiles shut.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailBindingTest {

    private CompanyDetailFragment fragment;
    private View page;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        fragment = new CompanyDetailFragment();
        fragment.setArguments(CompanyDetailFragment.createTypeArguments("QJ1", "1"));
        page = LayoutInflater.from(context).inflate(R.layout.fragment_company_detail, null);
        fragment.initView(page);
    }

    private static CompanyDetailResponse.CompanyDetailResponseBody body(String fields) {
        return JsonUtils.fromJson("{\"fei_entname\":\"甲公司\"," + fields + "}",
                CompanyDetailResponse.CompanyDetailResponseBody.class);
    }

    private String text(String idName) {
        int id = page.getResources().getIdentifier(idName, "id", page.getContext().getPackageName());
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private View view(String idName) {
        return page.findViewById(page.getResources().getIdentifier(idName, "id", page.getContext().getPackageName()));
    }

    @Test
    public void theCapitalShowsInWanWithItsCurrencyAndMissingFieldsShowPlaceholders() {
        fragment.bindBaseInfo(body("\"fei_regcap\":\"500\",\"fei_regcapcurname\":\"美元\""));
        assertEquals("500万美元", text("tv_regist_money1"));
        assertEquals("暂无", text("tv_company_status"));
        assertEquals("暂无数据", text("tv_company_build_time1"));
        assertEquals("暂无数据", text("tv_fa_ren1"));
        assertEquals("关注 0", text("tv_company_attention"));
        assertEquals("浏览 0", text("tv_company_scan"));

        fragment.bindBaseInfo(body("\"fei_regcap\":\"80\""));
        assertEquals("80万", text("tv_regist_money1"));
        fragment.bindBaseInfo(body("\"fei_regcap\":\"null\",\"fei_regcapcurname\":\"人民币\""));
        assertEquals("暂无数据", text("tv_regist_money1"));
    }

    @Test
    public void onlyTheFirstOfSeveralWebAddressesShowsAndACollectIdShowsFollowed() {
        fragment.bindBaseInfo(body("\"fei_weburl\":\"a.example,b.example\",\"collectid\":\"F1\""));
        assertEquals("a.example", text("tv_fei_weburl"));
        assertEquals("已关注", text("tv_company_detail_favorite"));

        fragment.bindBaseInfo(body("\"collectid\":\"\""));
        assertEquals("关注", text("tv_company_detail_favorite"));
    }

    @Test
    public void sisterListsCountTogetherAndZeroTilesStayShut() {
        fragment.bindMenuInfo(body("\"opinions\":{\"total\":0},\"menuinfo\":{\"software\":\"4\",\"works\":\"0\","
                + "\"flss\":\"\",\"sxr\":\"3\",\"investment\":\"0\",\"maininvest\":\"2\",\"fzjg\":\"0\",\"sb\":\"1\"}"));
        assertEquals("4", text("tv_copy_right"));
        assertEquals("3", text("tv_flss"));
        // the graph: shareholders and investments together
        assertEquals("2", text("tv_zupu"));
        assertTrue(view("ll_zupu").isClickable());
        assertEquals("0", text("tv_stockholder"));
        assertFalse(view("ll_stockholder").isClickable());
        assertEquals("0", text("tv_fenzhijiguo"));
        assertFalse(view("ll_fenzhijiguo").isClickable());
        assertEquals("0", text("tv_companytop"));
        assertFalse(view("ll_companytop").isClickable());
        assertEquals("1", text("tv_sb"));
        assertTrue(view("ll_sb").isClickable());

        fragment.bindMenuInfo(body("\"opinions\":{\"total\":5},\"menuinfo\":{\"software\":\"0\",\"works\":\"0\","
                + "\"flss\":\"2\",\"sxr\":\"1\",\"investment\":\"3\",\"maininvest\":\"0\"}"));
        assertEquals("0", text("tv_copy_right"));
        assertFalse(view("ll_copy_right").isClickable());
        assertEquals("3", text("tv_flss"));
        assertEquals("3", text("tv_zupu"));
        assertEquals("5", text("tv_companytop"));
        assertTrue(view("ll_companytop").isClickable());
    }

    @Test
    public void myContactsStayOpenAtZero() {
        fragment.bindMenuInfo(body("\"opinions\":{\"total\":0},\"menuinfo\":{\"wrsd\":\"0\"}"));
        assertEquals("0", text("tv_my_renmai"));
        assertTrue(view("ll_my_renmai").isClickable());
    }
}
