package com.fennetix.qijia.business.businesscardholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.widget.tabhost.CustomFragmentTabHost;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/**
 * The card holder's test helpers: opens the holder (the second home tab) as a user does, finds
 * views in every window (popup menus and dialogs too), taps list rows, fills the editor's rows,
 * and puts cards on the server stand-in for a test to start from.
 */
public class CardsDriver {

    /** The app of the running test (closed by closeApp after it). */
    private static AppDriver current;

    /**
     * After a test: the user leaves the app. Its server calls end, then every activity closes (their
     * screens stop listening and drawing), so the next test in this JVM starts clean.
     */
    @SuppressWarnings("unchecked")
    public static void closeApp() {
        AppDriver app = current;
        // Cleared before closing, so a second call returns at once even when closing throws.
        current = null;
        if (app == null) {
            return;
        }
        // Pending server calls end first, while the login still holds, so their answers reach
        // screens that are still open.
        finishPendingWork();
        try {
            Field f = SuperStubActivity.class.getDeclaredField("activityStack");
            f.setAccessible(true);
            // The loop runs over a copy of the stack, so finishing an activity cannot disturb it.
            for (java.lang.ref.WeakReference<SuperStubActivity> ref
                    : new ArrayList<java.lang.ref.WeakReference<SuperStubActivity>>(
                            (List<java.lang.ref.WeakReference<SuperStubActivity>>) f.get(null))) {
                // These are weak references: an activity already collected is skipped.
                if (ref.get() != null) {
                    ref.get().finish();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The activity on top is finished as well, then settle lets the finishes run.
        app.top.finish();
        app.settle();
    }

    /** Registers an account and logs in through the guide; ends on the home screen. */
    public static AppDriver logIn(String mobile) {
        // The app keeps its activities and its login in static fields (a launch with two or more
        // activities stacked closes itself; a logged-in start skips the guide): a test that follows
        // another in the same JVM starts logged out with an empty stack.
        finishPendingWork();
        // Pending work ends before the stack is cleared and the user logged out, because that work
        // needs the earlier login.
        SuperStubActivity.clearActivityStack();
        FenneTixApplication.getInstance().logout();
        // This forgets the earlier test's last jump and click, so the first tap here is not
        // dropped as too fast.
        userPause();
        // the local broadcasts too: the screens of a test before still listen there
        forget(FenneTixApplication.class, "localBroadcastManager");
        // Nulling the library's singleton makes the next getInstance build a fresh manager with no
        // earlier receivers.
        forget(android.support.v4.content.LocalBroadcastManager.class, "mInstance");
        AppDriver.registerAccount(mobile, "secret1");
        AppDriver app = AppDriver.launch();
        current = app;
        // as AppDriver.logIn does, with a user's pause before each tap
        tap(app, "登录");
        app.type("et_email", mobile);
        app.type("et_password", "secret1");
        click(app, "btn_login");
        // tabhost exists only once the home screen shows.
        app.waitUntil(() -> app.findId("tabhost") != null);
        return app;
    }

    /** Taps the second home tab, the card holder, and waits for its list. */
    public static AppDriver openHolderTab(AppDriver app) {
        CustomFragmentTabHost tabs = (CustomFragmentTabHost) app.findId("tabhost");
        // Tab index 1 is the second tab, the card holder.
        app.clickView(tabs.getCustomTabWidgetChildView(1));
        // The title reads "名片夹(" plus a count once the list has loaded.
        app.waitUntil(() -> title(app).startsWith("名片夹("));
        return app;
    }

    public static AppDriver openCardHolder(String mobile) {
        return openHolderTab(logIn(mobile));
    }

    /**
     * Puts a card of another person (type "2") in the logged-in user's holder on the server, as the
     * app's editor saves one; returns the server's answer.
     */
    public static String addCard(String name, String mobile, String company) {
        // The mobile goes as a JSON array of one number. entList holds one company with position
        // 经理.
        return saveCard("name", name, "mobile", "[\"" + mobile + "\"]",
                "entList", "[{\"companyName\":\"" + company + "\",\"position\":\"经理\"}]");
    }

    /** Saves a card of another person with these fields (as the editor sends them); returns its id. */
    public static String saveCard(String... fields) {
        // Six slots come first for three fixed pairs: userId, type "2" and createType "3". The
        // caller's name/value pairs follow, so saveCard("name", "A") posts 8 strings.
        String[] all = new String[fields.length + 6];
        all[0] = "userId";
        all[1] = userId();
        all[2] = "type";
        all[3] = "2";
        all[4] = "createType";
        all[5] = "3";
        System.arraycopy(fields, 0, all, 6, fields.length);
        String saved = post("/businessCard/save", all);
        return com.google.gson.JsonParser.parseString(saved).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Registers another account on the server and puts a card in its holder; returns the card's id
     * (the id a share link of that card carries).
     */
    public static String cardOfAnotherUser(String mobile, String name, String company) {
        AppDriver.registerAccount(mobile, "secret1");
        // The password sent is encoded from "secret1{" + mobile + "}", e.g.
        // "secret1{13800000001}".
        String login = post("/user/login", "mobile", mobile,
                "pwd", com.fennetix.qijia.utils.PasswordUtil.encode("secret1{" + mobile + "}"));
        String userId = com.google.gson.JsonParser.parseString(login).getAsJsonObject()
                .getAsJsonObject("data").get("userId").getAsString();
        // The card is saved under the other account's userId, not the logged-in user's.
        String saved = post("/businessCard/save", "userId", userId, "type", "2", "name", name,
                "entList", "[{\"companyName\":\"" + company + "\"}]");
        return com.google.gson.JsonParser.parseString(saved).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** Posts a form to the server stand-in; returns its answer. */
    public static String post(String path, String... fields) {
        return AppDriver.post(path, fields);
    }

    /** The cards of the logged-in user's holder on the server (all types), as JSON text. */
    public static String serverCards() {
        return post("/businessCard/home", "userId", userId(), "type", "4");
    }

    /** The holder's title ("名片夹(n)", "按公司(n)" ...). */
    public static String title(AppDriver app) {
        View v = app.findId("tv_common_head_title");
        // An empty string when there is no title, so callers can call startsWith without a null
        // check.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** The root views of every window (the activity, dialogs, popups), the newest last. */
    public static List<View> windows() {
        return AppDriver.windows();
    }

    /**
     * The visible view showing this text in the newest window that has one, or null; within a window
     * the last one drawn (the page on top).
     */
    public static View find(String text) {
        List<View> roots = windows();
        // Windows are searched from the newest.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = null;
            List<View> all = new ArrayList<View>();
            collect(roots.get(i), all);
            // The last match in drawing order wins, so the page on top beats pages beneath it.
            for (View v : all) {
                // contentEquals compares by characters, whatever CharSequence the view holds.
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                    found = v;
                }
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text in any window: a list row through its list, else the view. */
    public static void tap(AppDriver app, String text) {
        // The view is looked up again after the wait, since find returns a view only once it
        // shows.
        app.waitUntil(() -> find(text) != null);
        tapView(app, find(text));
    }

    /**
     * The visible view with this id name on the page on top (the last one drawn: a page opened
     * over the holder leaves the holder's views visible beneath it), or null.
     */
    public static View findId(AppDriver app, String idName) {
        int id = app.top.getResources().getIdentifier(idName, "id", app.top.getPackageName());
        View found = null;
        List<View> all = new ArrayList<View>();
        collect(app.top.getWindow().getDecorView(), all);
        // The last match wins, as in find.
        for (View v : all) {
            if (v.getId() == id) {
                found = v;
            }
        }
        return found;
    }

    private static void collect(View v, List<View> all) {
        // A view that is not VISIBLE is skipped along with its whole subtree. Parents come before
        // children, in drawing order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        all.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), all);
            }
        }
    }

    /** Taps the visible view with this id name on the page on top. */
    public static void click(AppDriver app, String idName) {
        View v = findId(app, idName);
        if (v == null) {
            // The failure message dumps every window to show what was on screen instead.
            throw new AssertionError("no visible " + idName + "; the screens show:\n" + screens());
        }
        tapView(app, v);
    }

    /**
     * Taps a view; a view inside a list row taps that row (as a finger on the row does). A user's
     * taps come more than half a second after the page opened before: the app drops a page jump
     * that follows the last one within 500 ms (SuperStubActivity.isDoubleClick, real time), so the
     * time of the last jump is forgotten first.
     */
    public static void tapView(AppDriver app, View v) {
        userPause();
        // The finger lands on the innermost view that takes clicks; in a list row with none, the
        // row is tapped through its list.
        View row = v;
        // The walk stops at the first AdapterView. row ends up as the list's direct child, the row
        // itself.
        View clickable = v.hasOnClickListeners() ? v : null;
        ViewParent p = v.getParent();
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            if (clickable == null && row.hasOnClickListeners()) {
                clickable = row;
            }
            p = p.getParent();
        }
        // The innermost view with a click listener takes the tap.
        if (clickable != null) {
            v = clickable;
        }
        // The row is tapped through its list only when nothing inside the row takes clicks.
        if (p instanceof AdapterView && clickable == null) {
            AdapterView<?> list = (AdapterView<?>) p;
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            // performItemClick bypasses clickView, so the main looper is settled here.
            app.settle();
        } else {
            app.clickView(v);
        }
    }

    /**
     * Lets the server calls of a test before end (the app's requests run one after another on
     * AsyncTask's serial executor) and their answers reach their screens, while that test's login
     * still holds.
     */
    private static void finishPendingWork() {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // A no-op task queued behind the others: the serial executor runs it only after every
        // earlier task.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            // await's result is not checked. After 30 s the test goes on regardless.
            done.await(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller.
            Thread.currentThread().interrupt();
        }
        // Answers posted back to the main thread are run here, so they reach their screens.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Sets a static field to null (state a new process starts without). */
    private static void forget(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user's pause before a tap: the app forgets when it last opened a page and when it last
     * took a click (it drops a page jump, a click or a page close that comes within 500 ms, real
     * time, of the one before: SuperStubActivity.isDoubleClick, Utils.isFastClick).
     */
    static void userPause() {
        try {
            Field last = SuperStubActivity.class.getDeclaredField("lastJumpTime");
            last.setAccessible(true);
            // -1 puts the last jump and click far in the past, so the next one is more than 500 ms
            // after it.
            last.setLong(null, -1L);
            Field click = com.fennetix.qijia.utils.Utils.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.setLong(null, -1L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the editor row with this label (姓名, 手机, 企业名称 ...). */
    public static void fill(AppDriver app, String label, String value) {
        // A two-character label shows with eight spaces between its characters, e.g. "姓名" as "姓
        // 名".
        String shown = label.length() == 2 ? label.charAt(0) + "        " + label.charAt(1) : label;
        View button = app.findText(shown);
        if (button == null) {
            throw new AssertionError("no row " + label + "; the screen shows:\n" + app.screen());
        }
        ViewGroup row = (ViewGroup) button.getParent();
        // The walk climbs from the label until an ancestor holds the row's et_name.
        while (row.findViewById(com.fennetix.qijia.R.id.et_name) == null) {
            row = (ViewGroup) row.getParent();
        }
        ((EditText) row.findViewById(com.fennetix.qijia.R.id.et_name)).setText(value);
    }

    /** The logged-in user's id. */
    public static String userId() {
        return FenneTixApplication.getUserInfo().getUserId();
    }

    /** Every window's visible views, one a line (for a failing test's message). */
    public static String screens() {
        StringBuilder out = new StringBuilder();
        for (View w : windows()) {
            out.append("== window ").append(w).append('\n');
            AppDriver.dump(w, "", out);
        }
        return out.toString();
    }


    /** The texts of the visible views with this id name (one per list row), in screen order. */
    public static List<String> texts(AppDriver app, String idName) {
        int id = app.top.getResources().getIdentifier(idName, "id", app.top.getPackageName());
        List<View> all = new ArrayList<View>();
        collect(app.top.getWindow().getDecorView(), all);
        List<String> out = new ArrayList<String>();
        for (View v : all) {
            if (v.getId() == id && v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The running activity of this class (the app keeps its activities in SuperStubActivity's stack). */
    @SuppressWarnings("unchecked")
    public static <T extends SuperStubActivity> T running(Class<T> cls) {
        try {
            Field f = SuperStubActivity.class.getDeclaredField("activityStack");
            f.setAccessible(true);
            for (java.lang.ref.WeakReference<SuperStubActivity> ref
                    : (List<java.lang.ref.WeakReference<SuperStubActivity>>) f.get(null)) {
                // A collected reference gives null, which isInstance rejects. The first match from
                // the stack's start is returned.
                if (cls.isInstance(ref.get())) {
                    return (T) ref.get();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no running " + cls.getSimpleName());
    }

    /** The system hands a running activity a new intent (a link opened while the app runs). */
    public static void deliverNewIntent(AppDriver app, android.app.Activity activity, android.content.Intent intent) {
        userPause();
        try {
            // onNewIntent is protected, so it is called through reflection.
            java.lang.reflect.Method m = android.app.Activity.class.getDeclaredMethod("onNewIntent", android.content.Intent.class);
            m.setAccessible(true);
            m.invoke(activity, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app.settle();
    }

    /** Taps the action button of the detail row that shows this value (dial, mail, map, link ...). */
    public static void operateRow(AppDriver app, String value) {
        View v = null;
        List<View> all = new ArrayList<View>();
        collect(app.top.getWindow().getDecorView(), all);
        for (View each : all) {
            if (each.getId() == com.fennetix.qijia.R.id.et_card_info_value
                    && value.contentEquals(((TextView) each).getText())) {
                // The last match wins. The action button is found beside the value, in the same
                // parent.
                v = each;
            }
        }
        if (v == null) {
            throw new AssertionError("no row " + value + "; the screen shows:\n" + app.screen());
        }
        ViewGroup row = (ViewGroup) v.getParent();
        tapView(app, row.findViewById(com.fennetix.qijia.R.id.ib_card_info_operation));
    }

    /**
     * The user presses the Back key (the page on top handles it first; an activity it closes is
     * gone, the one beneath on top again).
     */
    public static void back(AppDriver app) {
        userPause();
        // A key down followed by a key up, as one press of the key.
        app.top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_BACK));
        app.top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP,
                android.view.KeyEvent.KEYCODE_BACK));
        app.settle();
    }

    /** Taps the visible view with this id name in the newest window that has one (dialogs, popups). */
    public static void tapId(AppDriver app, String idName) {
        int id = app.top.getResources().getIdentifier(idName, "id", app.top.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> all = new ArrayList<View>();
            collect(roots.get(i), all);
            // Within a window the search runs backwards, so the last drawn view wins.
            for (int j = all.size() - 1; j >= 0; j--) {
                if (all.get(j).getId() == id) {
                    tapView(app, all.get(j));
                    return;
                }
            }
        }
        throw new AssertionError("no visible " + idName + "; the screens show:\n" + screens());
    }

    /**
     * Another app (the picture picker, the camera) answers the last intent the app sent out: the
     * activity that asked gets the result.
     */
    public static void answer(AppDriver app, int resultCode, android.content.Intent data) {
        // app.outside holds the intents the app sent out. The last one is the request being
        // answered.
        android.content.Intent asked = app.outside.get(app.outside.size() - 1);
        userPause();
        org.robolectric.Shadows.shadowOf(app.top).receiveResult(asked, resultCode, data);
        app.settle();
    }

    /** A JPEG picture of the given size in the app's cache folder (a photo the user has). */
    public static java.io.File picture(AppDriver app, int width, int height) {
        // The file name comes from the size, e.g. 100 by 50 gives "pic100x50.jpg". The same size
        // overwrites the same file.
        java.io.File pic = new java.io.File(app.top.getCacheDir(), "pic" + width + "x" + height + ".jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(width, height,
                android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return pic;
    }

    /**
     * The activity on top has finished: after the user's pause, the one beneath gets its result and
     * is on top again (AppDriver hands the result back).
     */
    public static void returnToCaller(AppDriver app) {
        userPause();
        app.settle();
    }

    /**
     * Swipes the holder's row of this name open and taps its menu item (0 call, 1 delete); in the
     * group editor, a group's row (0 delete).
     */
    public static void swipeMenu(AppDriver app, String name, int item) {
        View v = null;
        List<View> all = new ArrayList<View>();
        collect(app.top.getWindow().getDecorView(), all);
        for (View each : all) {
            if (each instanceof TextView && name.contentEquals(((TextView) each).getText())
                    && (each.getId() == com.fennetix.qijia.R.id.name || each.getId() == com.fennetix.qijia.R.id.group_name)) {
                v = each;
            }
        }
        if (v == null) {
            throw new AssertionError("no row " + name + "; the screen shows:\n" + app.screen());
        }
        ViewParent p = v.getParent();
        while (!(p instanceof com.fennetix.qijia.widget.xswipelistview.SwipeMenuLayout)) {
            p = p.getParent();
        }
        com.fennetix.qijia.widget.xswipelistview.SwipeMenuLayout layout =
                (com.fennetix.qijia.widget.xswipelistview.SwipeMenuLayout) p;
        layout.smoothOpenMenu();
        app.settle();
        // The layout's second child holds the menu items, indexed by item.
        ViewGroup menu = (ViewGroup) layout.getChildAt(1);
        tapView(app, menu.getChildAt(item));
    }

    /** The id of the card with this name in the logged-in user's holder on the server. */
    public static String cardId(String name) {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(serverCards())
                .getAsJsonObject().getAsJsonObject("data");
        for (com.google.gson.JsonElement e : data.getAsJsonArray("cards")) {
            // The first card with this name is used.
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no card " + name + " on the server");
    }

    /** The names of the cards (not the own card) in the logged-in user's holder on the server. */
    public static List<String> serverNames() {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(serverCards())
                .getAsJsonObject().getAsJsonObject("data");
        List<String> out = new ArrayList<String>();
        for (com.google.gson.JsonElement e : data.getAsJsonArray("cards")) {
            out.add(e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    /** Makes a card group on the server holding these cards (ids); returns the group's id. */
    public static String group(String name, String... cardIds) {
        String saved = post("/cardGroup/save", "userId", userId(), "groupName", name);
        String id = com.google.gson.JsonParser.parseString(saved).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
        // Members are added only when ids are given, comma-joined, e.g. "12,15".
        if (cardIds.length > 0) {
            post("/cardGroup/addBatch", "userId", userId(), "groupId", id, "cardIds", String.join(",", cardIds));
        }
        return id;
    }

    /** Taps the company logo in the holder's row of this name (opens the linked company). */
    public static void tapLogoOf(AppDriver app, String name) {
        List<View> all = new ArrayList<View>();
        collect(app.top.getWindow().getDecorView(), all);
        for (View each : all) {
            if (each.getId() == com.fennetix.qijia.R.id.name && name.contentEquals(((TextView) each).getText())) {
                // The logo is found within the name's parent, the same row.
                tapView(app, ((View) each.getParent()).findViewById(com.fennetix.qijia.R.id.commpay_logo));
                return;
            }
        }
        throw new AssertionError("no row " + name + "; the screen shows:\n" + app.screen());
    }

    /** The texts of the views with this id name inside the visible list (or view) of that id name. */
    public static List<String> textsIn(AppDriver app, String listIdName, String idName) {
        View list = findId(app, listIdName);
        List<String> out = new ArrayList<String>();
        // An empty list when the list is not visible.
        if (list == null) {
            return out;
        }
        int id = app.top.getResources().getIdentifier(idName, "id", app.top.getPackageName());
        List<View> all = new ArrayList<View>();
        collect(list, all);
        for (View v : all) {
            if (v.getId() == id && v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Closes the guide overlay a page shows the first time it opens, if it shows (as a user taps it away). */
    public static void closeGuide(AppDriver app) {
        View cancel = findId(app, "img_cancel");
        if (cancel != null) {
            tapView(app, cancel);
        }
    }

    /**
     * The own card's editor (mode 3) closes itself twice when the server has saved the card
     * (CardInfoSaveListener: a pop, the result to the holder, a second pop, then the own card page
     * opens). Each pop goes through Utils.isFastClick (500 ms, wall clock), which lets the second
     * through only when it comes in the same millisecond as the first: then it also takes the home
     * page (with the holder) off the back stack, and Back from the own card page closes the home
     * activity (the app, or the splash beneath it on a first run). At least a millisecond passes
     * between the two here (as on a device where the result takes that long), so the second pop is
     * dropped, whatever the machine's speed.
     */
    public static void aMillisecondBetweenTheSavesTwoPops(AppDriver app) {
        android.support.v4.app.Fragment editor = ((android.support.v4.app.FragmentActivity) app.top)
                .getSupportFragmentManager().findFragmentByTag(
                        com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment.class.getName());
        if (editor == null) {
            throw new AssertionError("no editor open; the screens show:\n" + screens());
        }
        try {
            Field listener = com.fennetix.qijia.framework.base.SuperBaseFragment.class
                    .getDeclaredField("mFragmentFinishListener");
            listener.setAccessible(true);
            // The editor's own listener is kept so it still runs first, unchanged.
            final com.fennetix.qijia.framework.base.SuperBaseFragment.FragmentFinishListener holder =
                    (com.fennetix.qijia.framework.base.SuperBaseFragment.FragmentFinishListener) listener.get(editor);
            final Field lastClick = com.fennetix.qijia.utils.Utils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            listener.set(editor, new com.fennetix.qijia.framework.base.SuperBaseFragment.FragmentFinishListener() {
                @Override
                public void onFragmentFinish(int requestCode, int resultCode, android.content.Intent data) {
                    if (holder != null) {
                        holder.onFragmentFinish(requestCode, resultCode, data);
                    }
                    try {
                        // lastClickTime holds the first pop's time. The loop spins until the clock
                        // has moved past it by at least a millisecond.
                        long firstPop = lastClick.getLong(null);
                        while (System.currentTimeMillis() <= firstPop) {
                            // Yielding lets other threads run while the clock advances.
                            Thread.yield();
                        }
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
