package com.fennetix.qijia.business.qijia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.business.qijia.db.CompanySearchHistoryDao;
import com.fennetix.qijia.utils.HashUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the search history rests on: one row a keyword, newest first, 20 a page, per user. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchHistoryHelperTest {

    private Context context;

    @Before
    public void logIn() {
        context = RuntimeEnvironment.getApplication();
        user("U1");
    }

    /** Logs this user in, or logs out for null. */
    private static void user(String id) {
        if (id == null) {
            FenneTixApplication.instance.logout();
            return;
        }
        LoginResponse.UserInfo info = new LoginResponse.UserInfo();
        info.setUserId(id);
        FenneTixApplication.instance.setUserInfo(info);
    }

    /** Saves a keyword as the search pages do (SaveSearchHistoryTask), at this time. */
    private void search(String keyword, long time) throws Exception {
        CompanySearchHistory h = new CompanySearchHistory();
        h.setName(keyword);
        h.setId(HashUtils.hash(keyword));
        h.setSaveTime(time);
        CompanySearchHistoryHelper.saveHistory(context, h);
    }

    private static List<String> names(List<CompanySearchHistory> rows) {
        List<String> out = new ArrayList<String>();
        for (CompanySearchHistory h : rows) {
            out.add(h.getName());
        }
        return out;
    }

    @Test
    public void aKeywordSearchedAgainIsKeptOnceAndComesFirst() throws Exception {
        search("青禾", 1000);
        search("澜川", 2000);
        search("青禾", 3000);

        List<String> shown = names(CompanySearchHistoryHelper.getRecentHistory(context));
        assertEquals(2, shown.size());
        assertEquals("青禾", shown.get(0));
        assertEquals("澜川", shown.get(1));
    }

    @Test
    public void theFirstScreenShowsTheTwentyNewestAndTheNextPageTheRest() throws Exception {
        for (int i = 1; i <= 25; i++) {
            search("词" + i, i * 1000L);
        }
        List<String> first = names(CompanySearchHistoryHelper.getRecentHistory(context));
        assertEquals(20, first.size());
        assertEquals("词25", first.get(0));
        assertEquals("词6", first.get(19));
        assertEquals(names(CompanySearchHistoryHelper.getRecentHistory(context)),
                names(CompanySearchHistoryHelper.getRecent(context, 0)));
        List<String> next = names(CompanySearchHistoryHelper.getRecent(context, 1));
        assertEquals(5, next.size());
        assertEquals("词5", next.get(0));
        assertEquals("词1", next.get(4));
    }

    @Test
    public void eachUserSeesAndClearsOnlyHisOwnHistoryAndNoneIsKeptLoggedOut() throws Exception {
        search("青禾", 1000);
        user("U2");
        search("澜川", 2000);
        assertEquals("[澜川]", names(CompanySearchHistoryHelper.getRecentHistory(context)).toString());

        new CompanySearchHistoryDao(context).clearHistory();
        assertEquals(0, CompanySearchHistoryHelper.getRecentHistory(context).size());
        user("U1");
        assertEquals("[青禾]", names(CompanySearchHistoryHelper.getRecentHistory(context)).toString());

        user(null);
        search("南屿", 3000);
        assertNull(CompanySearchHistoryHelper.getRecentHistory(context));
        user("U1");
        assertEquals("[青禾]", names(CompanySearchHistoryHelper.getRecentHistory(context)).toString());
    }
}
