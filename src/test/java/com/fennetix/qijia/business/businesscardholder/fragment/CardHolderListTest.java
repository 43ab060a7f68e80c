package com.fennetix.qijia.business.businesscardholder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The card holder tab: its list and its rows' company logos, the sort and group popup and the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CardHolderListTest {

    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }


    /** Three cards of others, made a moment apart (the time sort tells them apart). */
    private static AppDriver holderWithThreeCards(String mobile) throws InterruptedException {
        AppDriver app = CardsDriver.logIn(mobile);
        CardsDriver.addCard("王五", "13911110001", "北京甲公司");
        Thread.sleep(5);
        CardsDriver.addCard("Alice", "13911110002", "Zeta科技");
        Thread.sleep(5);
        CardsDriver.saveCard("name", "赵六", "mobile", "[\"13911110003\"]",
                "entList", "[{\"companyName\":\"Acme公司\",\"position\":\"经理\",\"lcid\":\"QJ10001\"}]");
        return CardsDriver.openHolderTab(app);
    }

    @Test
    public void theHolderListsTheCardsUnderTheirNameInitialsAndKeepsACopyInTheDatabase() throws Exception {
        AppDriver app = holderWithThreeCards("13910000001");

        assertEquals("名片夹(4)", CardsDriver.title(app));
        assertEquals(Arrays.asList("点击编辑我的名片", "Alice", "企+小秘书", "王五", "赵六"), CardsDriver.texts(app, "name"));
        assertEquals(Arrays.asList("A", "Q", "W", "Z"), CardsDriver.texts(app, "name_pinyin"));
        // the holder's cards and the own card are mirrored in the local database
        CardInfoDao dao = new CardInfoDao(app.top);
        app.waitUntil(() -> {
            try {
                return dao.loadAll().size() == 5;
            } catch (Exception e) {
                return false;
            }
        });
        List<String> stored = new ArrayList<String>();
        for (CardInfoNew card : dao.loadAll()) {
            stored.add(card.getName());
        }
        assertEquals(5, stored.size());
        assertEquals(true, stored.containsAll(Arrays.asList("王五", "Alice", "赵六", "企+小秘书")));

        // a row's company logo: an unlinked company says so, a linked one opens that company
        CardsDriver.tapLogoOf(app, "王五");
        assertEquals("此名片未关联企业", AccountSteps.toast());
        CardsDriver.tapLogoOf(app, "赵六");
        app.waitUntil(() -> ((FragmentActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(CompanyDetailFragment.class.getName()) != null);
        assertTrue(((FragmentActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(CompanyDetailFragment.class.getName()).getArguments().toString().contains("QJ10001"));
    }

    @Test
    public void theTitlePopupSortsByCompanyAndByTimeAndShowsAllCardsAgain() throws Exception {
        AppDriver app = holderWithThreeCards("13910000002");

        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tap(app, "按公司");
        app.waitUntil(() -> CardsDriver.title(app).startsWith("按公司"));
        assertEquals("按公司(4)", CardsDriver.title(app));
        assertEquals(Arrays.asList("点击编辑我的名片", "赵六", "王五", "企+小秘书", "Alice"), CardsDriver.texts(app, "name"));
        assertEquals(Arrays.asList("A", "B", "Q", "Z"), CardsDriver.texts(app, "name_pinyin"));

        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tap(app, "按时间");
        app.waitUntil(() -> CardsDriver.title(app).startsWith("按时间"));
        assertEquals("按时间(4)", CardsDriver.title(app));
        // newest first; the service card is the oldest
        assertEquals(Arrays.asList("点击编辑我的名片", "赵六", "Alice", "王五", "企+小秘书"), CardsDriver.texts(app, "name"));

        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tap(app, "全部名片");
        app.waitUntil(() -> CardsDriver.title(app).startsWith("名片夹"));
        assertEquals(Arrays.asList("点击编辑我的名片", "Alice", "企+小秘书", "王五", "赵六"), CardsDriver.texts(app, "name"));
    }

    @Test
    public void aGroupInThePopupShowsOnlyItsCardsAndAnEmptyGroupOffersToAddMembers() throws Exception {
        AppDriver app = CardsDriver.logIn("13910000003");
        String wang = CardsDriver.saveCard("name", "王五", "entList", "[{\"companyName\":\"北京甲公司\"}]");
        CardsDriver.addCard("Alice", "13911110002", "Zeta科技");
        CardsDriver.group("同事", wang);
        CardsDriver.group("客户");
        CardsDriver.openHolderTab(app);

        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tap(app, "同事    1");
        app.waitUntil(() -> !CardsDriver.texts(app, "name").contains("Alice"));
        assertEquals(Arrays.asList("点击编辑我的名片", "王五"), CardsDriver.texts(app, "name"));
        assertEquals(Arrays.asList("在同事中搜索"), CardsDriver.texts(app, "et_qijia_search_condition"));

        CardsDriver.click(app, "tv_common_head_title");
        CardsDriver.tap(app, "客户    0");
        app.waitUntil(() -> CardsDriver.findId(app, "btn_addmember_togroup") != null);
        assertEquals(Arrays.asList("点击编辑我的名片"), CardsDriver.texts(app, "name"));
        assertNotNull(app.findText("添加成员"));
    }

    @Test
    public void theSearchFindsCardsByNameOrPhoneAndOpensTheOneTapped() throws Exception {
        AppDriver app = holderWithThreeCards("13910000004");

        CardsDriver.click(app, "rl_home_search");
        app.type("et_card_info", "王");
        app.waitUntil(() -> searchResults(app).contains("王五"));
        assertEquals(Arrays.asList("王五"), searchResults(app));

        app.type("et_card_info", "13911110003");
        app.waitUntil(() -> searchResults(app).contains("赵六"));
        assertEquals(Arrays.asList("赵六"), searchResults(app));

        CardsDriver.tap(app, "赵六");
        app.waitUntil(() -> CardsDriver.texts(app, "vp_tv_person_name").contains("赵六"));
        assertEquals(Arrays.asList("Acme公司"), CardsDriver.texts(app, "vp_tv_person_company"));
    }

    @Test
    public void aFoundCardWithoutCompanyShowsNoJobOfTheCardFoundBefore() throws Exception {
        AppDriver app = CardsDriver.logIn("13910000005");
        CardsDriver.addCard("王五", "13911110001", "北京甲公司");
        CardsDriver.saveCard("name", "孙七", "mobile", "[\"13911110004\"]");
        CardsDriver.openHolderTab(app);

        CardsDriver.click(app, "rl_home_search");
        app.type("et_card_info", "王");
        app.waitUntil(() -> searchResults(app).contains("王五"));
        assertEquals(Arrays.asList("经理"), searchResults(app, com.fennetix.qijia.R.id.job));

        app.type("et_card_info", "13911110004");
        app.waitUntil(() -> searchResults(app).contains("孙七"));
        assertEquals(Arrays.asList(""), searchResults(app, com.fennetix.qijia.R.id.job));
    }

    /** The names in the search page's result list. */
    private static List<String> searchResults(AppDriver app) {
        return searchResults(app, com.fennetix.qijia.R.id.name);
    }

    /** The texts of this view in the search page's result rows. */
    private static List<String> searchResults(AppDriver app, int id) {
        android.widget.ListView list = (android.widget.ListView) CardsDriver.findId(app, "lv_card_search_result");
        List<String> out = new ArrayList<String>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            android.view.View name = list.getChildAt(i).findViewById(id);
            if (name != null) {
                out.add(((android.widget.TextView) name).getText().toString());
            }
        }
        return out;
    }
}
