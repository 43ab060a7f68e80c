package com.fennetix.qijia.business.attentioncompany;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;


/** Steps of the followed-companies tests: a logged-in user who follows companies, on the third tab. */
public final class AttentionFlow {

    private AttentionFlow() {
    }

    /** Registers and logs in, follows the companies (as the company page does), and opens the third tab. */
    static AppDriver openTab(String mobile, String... lcids) {
        AppDriver app = logIn(mobile);
        for (String lcid : lcids) {
            follow(lcid);
        }
        openTab(app, lcids.length);
        return app;
    }

    /**
     * A new account, logged in through the guide: the home screen. As CardsDriver logs in, so a
     * test after another in the same JVM starts logged out (CardsDriver.closeApp ends a test).
     */
    static AppDriver logIn(String mobile) {
        return CardsDriver.logIn(mobile);
    }

    /**
     * The app's windows start in touch mode, as on a phone that a finger opened it on: no view
     * takes focus unless it asks for it.
     */
    static void touchMode() {
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Taps the third tab and waits for the list of this many followed companies. */
    public static void openTab(AppDriver app, int count) {
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(2));
        String title = "关注列表(" + count + ")";
        app.waitUntil(() -> app.findText(title) != null);
        View guide = app.findId("attentListlayout");
        if (guide != null) {
            // the first visit's guide overlay; a tap closes it
            app.clickView(guide);
        }
    }

    /** What the company timeline's 置顶 sends. */
    static String pin(String lcid) {
        return post("/user/isTop", "userId", userId(), "lcid", lcid, "flag", "1");
    }

    /** The followed companies as the server holds them (the answer of /user/getAttentionList). */
    static String serverList() {
        return post("/user/getAttentionList", "userId", userId());
    }

    /** The server's followed companies by lcid: each one's isTop and isRead. */
    static java.util.Map<String, com.google.gson.JsonObject> serverFollows() {
        java.util.Map<String, com.google.gson.JsonObject> out = new java.util.LinkedHashMap<String, com.google.gson.JsonObject>();
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(serverList())
                .getAsJsonObject().getAsJsonArray("data")) {
            out.put(e.getAsJsonObject().get("lcid").getAsString(), e.getAsJsonObject());
        }
        return out;
    }

    /** A company group made as the group editor makes it, with these followed companies in it; its id. */
    static String group(String name, String... lcids) {
        String answer = post("/companyGroup/save", "userId", userId(), "groupName", name);
        String id = com.google.gson.JsonParser.parseString(answer).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
        post("/companyGroup/addCompanyInGroup", "userId", userId(), "groupId", id, "lcid", String.join(",", lcids));
        return id;
    }

    /** The id of the user's company group of this name, as the server holds it. */
    static String groupId(String name) {
        for (com.google.gson.JsonElement g : com.google.gson.JsonParser.parseString(serverGroups()).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("companyGroups")) {
            if (name.equals(g.getAsJsonObject().get("name").getAsString())) {
                return g.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** The title button's text (the list's name and count). */
    static String title(AppDriver app) {
        return ((TextView) app.findId("cb_attention_title")).getText().toString();
    }

    /** The server's company groups: name and members ("客户:QJ10001,QJ10002"), in order. */
    static List<String> serverGroupList() {
        List<String> out = new ArrayList<String>();
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(serverGroups()).getAsJsonObject()
                .getAsJsonObject("data");
        for (com.google.gson.JsonElement g : data.getAsJsonArray("companyGroups")) {
            String id = g.getAsJsonObject().get("id").getAsString();
            List<String> members = new ArrayList<String>();
            com.google.gson.JsonArray in = com.google.gson.JsonParser.parseString(
                    post("/companyGroup/queryCompanyByGroupId", "userId", userId(), "groupId", id))
                    .getAsJsonObject().getAsJsonArray("data");
            if (in == null) {
                continue; // deleted since the list was read
            }
            for (com.google.gson.JsonElement m : in) {
                members.add(m.getAsJsonObject().get("lcid").getAsString());
            }
            java.util.Collections.sort(members);
            out.add(g.getAsJsonObject().get("name").getAsString() + ":" + String.join(",", members));
        }
        return out;
    }

    /** From the tab's title menu, 编辑分组: the group editor. */
    static void openGroupEditor(AppDriver app) {
        app.clickView(app.findId("cb_attention_title"));
        clickInPopup(app, "编辑分组");
        app.waitUntil(() -> app.findText("新建分组") != null);
    }

    /** The user's company groups as the server holds them. */
    static String serverGroups() {
        return post("/companyGroup/home", "userId", userId());
    }

    /** What the app's follow button sends: /user/attention with the user's id and the company. */
    static String follow(String lcid) {
        return post("/user/attention", "userId", userId(), "lcid", lcid);
    }

    static String userId() {
        return FenneTixApplication.getUserInfo().getUserId();
    }

    /** The names of the list's rows, top to bottom. */
    static List<String> rowNames(AppDriver app) {
        List<String> names = new ArrayList<String>();
        ListView list = (ListView) app.findId("xListView_attention_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(id("tv_name"));
            if (name != null && name.isShown()) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    /** Whether the row of this company shows the unread mark. */
    static boolean unreadMark(AppDriver app, String name) {
        return row(app, name).findViewById(id("iv_zhiding")).getVisibility() == View.VISIBLE;
    }

    /** The row that shows this company name. */
    static View row(AppDriver app, String name) {
        ListView list = (ListView) app.findId("xListView_attention_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(id("tv_name"));
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + "; the screen shows:\n" + app.screen());
    }

    /** Taps a row as a user does (the list's item click). */
    static void tapRow(AppDriver app, String name) {
        ListView list = (ListView) app.findId("xListView_attention_list");
        View row = row(app, name);
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        app.settle();
    }

    /** Swipes a row to the left, as a finger does, so that its menu opens. */
    static void swipeLeft(AppDriver app, View row) {
        ListView list = (ListView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
                    x - step * list.getWidth() / 15f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP,
                x - 10 * list.getWidth() / 15f, y, 0));
        app.settle();
    }

    /** Swipes the company's row open and taps its menu's button (取消关注). */
    static void unfollowBySwipe(AppDriver app, String name) {
        swipeLeft(app, row(app, name));
        ViewGroup menu = (ViewGroup) ((ViewGroup) row(app, name)).getChildAt(1);
        app.clickView(menu.getChildAt(0));
    }

    /** The lcids that the device's cache of followed companies holds. */
    static List<String> cachedLcids(AppDriver app) throws Exception {
        List<String> out = new ArrayList<String>();
        for (com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo c
                : new com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache(app.top).listByAttentionTime()) {
            out.add(c.getLcid());
        }
        java.util.Collections.sort(out);
        return out;
    }

    /**
     * Taps a page's back button as a user does after a moment: the app drops a second back within
     * half a second of the last one (Utils.isFastClick, on the wall clock).
     */
    static void back(AppDriver app, View button) throws InterruptedException {
        Thread.sleep(600);
        app.clickView(button);
    }

    /** Opens the timeline's 筛选 list (a tap on the box; a second one when a first choice left it checked). */
    static void openFilter(AppDriver app) {
        app.clickView(app.findId("cb_shaixuan"));
        if (!((android.widget.CheckBox) app.findId("cb_shaixuan")).isChecked()) {
            app.clickView(app.findId("cb_shaixuan"));
        }
    }

    /** Pulls the list down from its top and lets go, as a finger does to refresh it. */
    static void pullDown(AppDriver app, ListView list) {
        float x = list.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 10 + step * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 410, 0));
        app.settle();
    }

    /** The popup window shown last. */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) {
            throw new AssertionError("no popup is showing");
        }
        return w.getContentView();
    }

    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    static String post(String path, String... fields) {
        return AppDriver.post(path, fields);
    }

    /** The text of the toast shown last (a plain one or one with an icon), or null. */
    static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && t.getView() instanceof TextView) {
            text = ((TextView) t.getView()).getText().toString();
        }
        return text;
    }

    /** Taps the entry of the shown popup that shows this text (a list row or a plain view), once it shows. */
    static void clickInPopup(AppDriver app, String text) {
        app.waitUntil(() -> find(popup(), text) != null);
        tap(app, find(popup(), text));
    }

    /** Taps a view as a finger does: the nearest view that takes the click (itself or a parent), else its list or grid item. */
    static void tap(AppDriver app, View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners()) {
                app.clickView(c);
                return;
            }
            if (c.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                app.settle();
                return;
            }
        }
        throw new AssertionError("nothing takes a click on " + v);
    }

    /** Taps the visible view that shows this text. */
    static void tap(AppDriver app, String text) {
        View v = app.findText(text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\"; the screen shows:\n" + app.screen());
        }
        tap(app, v);
    }

    /** The dialog on screen that holds a view with this id name. */
    static android.app.Dialog dialogWith(String idName) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id(idName)) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows " + idName);
    }

    /** The view under root whose text starts with this text. */
    static View findStart(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findStart(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
