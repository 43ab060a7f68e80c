package com.fennetix.qijia.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FennetixService;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionConpanyFragment;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoMainFragment;
import com.fennetix.qijia.business.main.activity.MainActivity;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.AccountRecords;

/**
 * J5 the main screen: its four tabs, the start logged to the server, the service it starts, the
 * exit dialog on back; J6 a shared-card link reaching the running app, its card imported into
 * the card holder; J18 the holder's one-time tip overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Activity main;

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
    public void theHomeTabsTheirBackgroundWorkAndASharedCardLink() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                if (a instanceof MainActivity) {
                    main = a;
                }
            }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        // another user's own card, shared by a link
        AppDriver.registerAccount("13844440002", "secret2");
        String friend = AccountRecords.userId("13844440002");
        AccountSteps.post("/user/edit", "userId", friend, "name", "王朋友");
        String cardId = AccountRecords.cards(friend).get(0).get("id").getAsString(); // the own card

        AppDriver app = AccountSteps.loggedIn("13844440001", "secret1");
        String me = AccountRecords.userId("13844440001");

        // J5: the first tab shows, the start is logged, the service runs
        assertTrue(shownTab(app) instanceof QijiaHomeFragment);
        app.waitUntil(() -> logged("1"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FennetixService.class.getName(), service.getComponent().getClassName());

        // J6: the link reaches the running app, which keeps the card for the card holder
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qijia://card?jumpFrom=1&cardid=" + cardId));
        // (as Android hands a link to the running singleTask activity)
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, link));
        assertEquals(cardId, AppSettings.getSharedCards().get(0));
        tab(app, 1);
        assertTrue(shownTab(app) instanceof CardInfoMainFragment);
        app.waitUntil(() -> AccountSteps.dialog() != null);
        assertTrue(AccountSteps.dialogText().contains("确认将分享的名片导入名片夹?"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> "导入电子名片成功！".equals(AccountSteps.toast()));
        boolean imported = false;
        for (JsonObject card : AccountRecords.cards(me)) {
            imported |= "2".equals(card.get("type").getAsString()) && "王朋友".equals(card.get("name").getAsString());
        }
        assertTrue(imported);
        assertTrue(AppSettings.getSharedCards().isEmpty());
        // J18: my own card has no name yet, so the holder shows its tip overlay, once; a tap closes it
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
