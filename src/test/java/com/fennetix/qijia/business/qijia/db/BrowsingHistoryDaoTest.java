package com.fennetix.qijia.business.qijia.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules recently browsed rests on: one row a company, the last viewed first, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryDaoTest {

    private BrowsingHistoryDao dao;

    @Before
    public void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        LoginResponse.UserInfo info = new LoginResponse.UserInfo();
        info.setUserId("U1");
        FenneTixApplication.instance.setUserInfo(info);
        dao = new BrowsingHistoryDao(context);
    }

    /** Saves a viewed company as the detail page does (a fresh record of the company). */
    private void view(String lcid, String name) throws Exception {
        BrowsingHistoryCompnayInfo info = new BrowsingHistoryCompnayInfo();
        info.setLcid(lcid);
        info.setFei_entname(name);
        dao.saveHistory(info);
        Thread.sleep(2);
    }

    private static List<String> names(List<BrowsingHistoryCompnayInfo> rows) {
        List<String> out = new ArrayList<String>();
        for (BrowsingHistoryCompnayInfo h : rows) {
            out.add(h.getFei_entname());
        }
        return out;
    }

    @Test
    public void aCompanyViewedAgainIsListedOnceAndFirst() throws Exception {
        view("QJ10001", "青禾智联科技有限公司");
        view("QJ10002", "澜川新材料股份有限公司");
        view("QJ10001", "青禾智联科技有限公司");

        assertEquals("[青禾智联科技有限公司, 澜川新材料股份有限公司]", names(dao.getRecentHistoryByType("1")).toString());
    }

    @Test
    public void theListShowsTheTwentyLastViewedAndPagesTheRest() throws Exception {
        for (int i = 1; i <= 22; i++) {
            view("L" + i, "企业" + i);
        }
        List<String> first = names(dao.getRecentHistoryByType("1"));
        assertEquals(20, first.size());
        assertEquals("企业22", first.get(0));
        assertEquals("[企业2, 企业1]", names(dao.getHistoryPage("1", 1)).toString());

        dao.clearHistory();
        assertEquals(0, dao.getRecentHistoryByType("1").size());
    }
}
