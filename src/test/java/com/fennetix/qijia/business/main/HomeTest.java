package com.fennetix.qijia.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FennetixService;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionConpanyFragment;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoMainFragment;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.business.mine.fragment.PersonalCenterFragment1;
import com.fennetix.qijia.business.qijia.fragment.QijiaHomeFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.AppSettings;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountRecords;

/**
 * The main screen: its four tabs, the start logged to the server, the service it starts, the
 * exit dialog on back; the holder's one-time tip overlay. (A shared-card link is
 * CardAddTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Fragment shownTab(AppDriver app) {
        HomeFragment home = (HomeFragment) ((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }

    private static void tab(AppDriver app, int index) {
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(index));
    }

    /** Whether the server got an app start/stop log of this type (it carries the device, not the user). */
    private static boolean logged(String type) {
        for (JsonObject o : AccountRecords.appStarts()) {
            if (o.has("type") && type.equals(o.get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHomeTabsTheirBackgroundWorkAndTheHoldersTip() {
        AppDriver app = AccountSteps.loggedIn("13844440001", "secret1");

        // The first tab shows, the start is logged, the service runs
        assertTrue(shownTab(app) instanceof QijiaHomeFragment);
        app.waitUntil(() -> logged("1"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FennetixService.class.getName(), service.getComponent().getClassName());

        tab(app, 1);
        assertTrue(shownTab(app) instanceof CardInfoMainFragment);
        // My own card has no name yet, so the holder shows its tip overlay, once; a tap closes it
        app.waitUntil(() -> app.findId("ll_fuction_bg") != null);
        assertFalse(AppSettings.isFlagSet(CardInfoMainFragment.class.getName()));
        app.clickView(app.findId("ll_fuction_bg"));
        assertNull(app.findId("ll_fuction_bg"));

        tab(app, 2);
        assertTrue(shownTab(app) instanceof AttentionConpanyFragment);
        tab(app, 3);
        assertTrue(shownTab(app) instanceof PersonalCenterFragment1);

        // back asks before leaving; cancelling stays, confirming closes the screens
        AccountSteps.pressBack(app);
        assertTrue(AccountSteps.dialogText().contains("您确定退出吗？"));
        AccountSteps.clickInDialog(app, "取消");
        assertNotNull(app.findId("tabhost"));
        assertTrue(!app.top.isFinishing());
        Activity home = app.top;
        AccountSteps.pressBack(app);
        AccountSteps.clickInDialog(app, "确定");
        assertTrue(home.isFinishing());
    }
}
