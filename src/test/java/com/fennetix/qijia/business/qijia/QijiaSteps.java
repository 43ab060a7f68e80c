package com.fennetix.qijia.business.qijia;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.framework.base.SuperStubActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/** Steps of the search and home-tab tests that AppDriver doesn't take. */
public final class QijiaSteps {

    private QijiaSteps() {
    }

    /** Taps the list row that shows this text, as a finger on the row does. */
    public static void tapRow(AppDriver app, String text) {
        View v = app.waitForText(text);
        ViewParent p = v.getParent();
        while (p != null && !(p instanceof AdapterView)) {
            p = p.getParent();
        }
        if (p == null) {
            throw new AssertionError("\"" + text + "\" stands in no list; the screen shows:\n" + app.screen());
        }
        tapText(app, v);
    }

    /**
     * A finger on this text: the nearest view from it up to its list row that takes taps gets the
     * tap, else the list row does, else the text itself.
     */
    private static void tapText(AppDriver app, View v) {
        View target = v;
        View row = v;
        ViewParent p = v.getParent();
        // Climbs only until some view takes taps, never past the list row, so a clickable child
        // inside a row gets the tap instead of the row.
        while (!target.hasOnClickListeners() && p instanceof View && !(p instanceof AdapterView)) {
            target = (View) p;
            row = target;
            p = p.getParent();
        }
        // Goes on climbing to the list's direct child; that child is the row whose position the
        // list knows.
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            p = p.getParent();
        }
        pauseAfterLastTap();
        // With no clickable view between text and row, the list's own item click fires for the
        // row's position, as a finger on a plain row does.
        if (!target.hasOnClickListeners() && p instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) p;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            app.settle();
        } else {
            // Outside a list with nothing clickable, the text view itself gets the click.
            app.clickView(target.hasOnClickListeners() ? target : v);
        }
        lastTap = System.currentTimeMillis();
    }

    /** Registers an account and logs in from the start; ends on the home tabs. */
    public static AppDriver loggedIn(String mobile) {
        AppDriver.registerAccount(mobile, "secret1");
        AppDriver app = AppDriver.launch();
        app.logIn(mobile, "secret1");
        // Starts the tap clock at login, so the first tap after it still waits the full pause.
        lastTap = System.currentTimeMillis();
        return app;
    }

    /** From the home tab, opens the search screen and runs a search for this keyword. */
    public static void search(AppDriver app, String keyword) {
        tap(app, "rl_home_search");
        app.type("et_company", keyword);
        tap(app, "btn_search_company");
    }

    /** Taps the visible view with this id name, a moment after the last tap (see pauseAfterLastTap). */
    public static void tap(AppDriver app, String idName) {
        View v = app.findId(idName);
        if (v == null) {
            throw new AssertionError("no visible " + idName + "; the screen shows:\n" + app.screen());
        }
        pauseAfterLastTap();
        app.clickView(v);
        lastTap = System.currentTimeMillis();
    }

    /** The text of the visible view with this id name, or null when none shows. */
    public static String text(AppDriver app, String idName) {
        View v = app.findId(idName);
        // Null also when the view with that id is not a TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Taps the button showing this text in the dialog on top (the app's confirm dialogs). */
    public static void tapInDialog(AppDriver app, String text) {
        // Only the newest dialog is searched; a match in an older one still open is not found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
        pauseAfterLastTap();
        app.clickView(v);
        lastTap = System.currentTimeMillis();
    }

    /**
     * Depth-first; the first view whose text equals this one wins. Visibility is not checked here,
     * unlike findShown.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast (the app's toasts carry a TextView of their own), or null. */
    public static String toast() {
        return AppDriver.toast();
    }

    /**
     * Taps the view with this id name (a back button); when that closes the activity on top, the
     * driver goes on with the app's activity beneath it, as the system shows it.
     */
    public static void back(AppDriver app, String idName) {
        Activity was = app.top;
        tap(app, idName);
        // Only when the tap finished the activity and the driver still points at it; otherwise the
        // driver already moved on.
        if (app.top == was && was.isFinishing()) {
            app.top = beneath(was);
            app.settle();
        }
    }

    private static long lastTap;

    /**
     * Waits until 0.6 s have passed since the last tap: the app drops a page jump or a back tap
     * that comes within half a second of the last (SuperStubActivity.isDoubleClick,
     * Utils.isFastClick), which no hand is quick enough to meet.
     */
    public static void pauseAfterLastTap() {
        // Example: last tap at 1000 ms, now 1200 ms, so it sleeps 400 ms. A negative wait means
        // the pause has passed.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, so the interrupt is not lost while the test goes
                // on.
                Thread.currentThread().interrupt();
            }
        }
        // Callers set lastTap again after their click, so the next pause counts from the tap
        // itself.
        lastTap = System.currentTimeMillis();
    }

    /** The newest activity of the app's own stack that still runs, other than this one. */
    @SuppressWarnings("unchecked")
    private static Activity beneath(Activity finished) {
        try {
            // Reads the app's private static stack by reflection. It holds weak references, newest
            // last.
            Field f = SuperStubActivity.class.getDeclaredField("activityStack");
            f.setAccessible(true);
            List<WeakReference<SuperStubActivity>> stack = (List<WeakReference<SuperStubActivity>>) f.get(null);
            for (int i = stack.size() - 1; i >= 0; i--) {
                // Skips cleared references and activities also finishing, as well as the one just
                // closed.
                Activity a = stack.get(i).get();
                if (a != null && a != finished && !a.isFinishing()) {
                    return a;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no activity beneath " + finished);
    }

    /** The texts of the visible views with this id name inside the view named first, in screen order. */
    public static List<String> texts(AppDriver app, String withinIdName, String idName) {
        // The id is resolved against the top activity's resources; an unknown name yields 0.
        int id = app.top.getResources().getIdentifier(idName, "id", app.top.getPackageName());
        List<String> out = new ArrayList<String>();
        View within = app.findId(withinIdName);
        if (within != null) {
            collect(within, id, out);
        }
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Taps the view showing this text in the newest window that shows it (a popup over the
     * screen), as tapText does.
     */
    public static void tapInWindows(AppDriver app, String text) {
        View v = null;
        List<View> roots = windows();
        // Searches the newest window first and stops at the first shown match, so a popup wins
        // over the screen beneath it.
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
            if (roots.get(i).isShown()) {
                v = findShown(roots.get(i), text);
            }
        }
        if (v == null) {
            throw new AssertionError("no window shows \"" + text + "\"; the screen shows:\n" + app.screen());
        }
        tapText(app, v);
    }

    /** Taps the visible view with this id name in the newest window that has one (a popup). */
    public static void tapIdInWindows(AppDriver app, String idName) {
        int id = app.top.getResources().getIdentifier(idName, "id", app.top.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            // isShown also requires every ancestor to be visible, so a match in a hidden part of a
            // window is passed over.
            if (v != null && v.isShown()) {
                pauseAfterLastTap();
                app.clickView(v);
                lastTap = System.currentTimeMillis();
                return;
            }
        }
        throw new AssertionError("no window shows " + idName);
    }

    private static View findShown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root views of every window (the activity, dialogs, popups), the newest last. */
    private static List<View> windows() {
        return AppDriver.windows();
    }

    /** Scrolls the list with this id name to its last row, as a finger does. */
    public static void scrollToEnd(AppDriver app, String idName) {
        AdapterView<?> list = (AdapterView<?>) app.findId(idName);
        // The last row's position is count − 1: for 25 rows, position 24.
        list.setSelection(list.getCount() - 1);
        app.settle();
    }

    /** Logs in again from the guide (after a logout), with a hand's pace between the steps. */
    public static void logInAgain(AppDriver app, String mobile) {
        // app.click does not pause by itself, so the pause comes first.
        pauseAfterLastTap();
        app.click("登录");
        app.type("et_email", mobile);
        app.type("et_password", "secret1");
        tap(app, "btn_login");
        // The home tabs' tabhost marks a finished login before the clock restarts.
        app.waitUntil(() -> app.findId("tabhost") != null);
        lastTap = System.currentTimeMillis();
    }

    /**
     * When the activity on top has finished (a screen that hands on and closes), the driver goes
     * on with the app's activity beneath it. Always false, for use inside a wait's condition.
     */
    public static boolean closeFinished(AppDriver app) {
        if (app.top.isFinishing()) {
            app.top = beneath(app.top);
        }
        // Returns false so the surrounding wait keeps polling until its own condition holds.
        return false;
    }

    /** Posts a form to the server stand-in, as another device of the user does; returns its answer. */
    public static String post(String path, String... fields) {
        return AppDriver.post(path, fields);
    }

    /** Taps the view with the id name second in the row of the list named first that shows this text. */
    public static void tapInRow(AppDriver app, String listIdName, String text, String idName) {
        // The list may load after the screen opens, so the wait comes before the search.
        app.waitUntil(() -> app.findId(listIdName) != null);
        int id = app.top.getResources().getIdentifier(idName, "id", app.top.getPackageName());
        View v = findShown(app.findId(listIdName), text);
        if (v == null) {
            throw new AssertionError("no row shows \"" + text + "\"; the screen shows:\n" + app.screen());
        }
        View row = v;
        // The row is the first ancestor holding a view with that id, so the id must sit inside
        // each row.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        pauseAfterLastTap();
        app.clickView(row.findViewById(id));
        lastTap = System.currentTimeMillis();
    }

    /** Swipes open the menu of the list row showing this text and taps the menu's item at this index. */
    public static void swipeMenu(AppDriver app, String text, int item) {
        View v = app.waitForText(text);
        ViewParent p = v.getParent();
        // Climbs from the text up to the row's swipe layout.
        while (!(p instanceof com.fennetix.qijia.widget.xswipelistview.SwipeMenuLayout)) {
            p = p.getParent();
        }
        com.fennetix.qijia.widget.xswipelistview.SwipeMenuLayout layout =
                (com.fennetix.qijia.widget.xswipelistview.SwipeMenuLayout) p;
        layout.smoothOpenMenu();
        // Lets the opening menu settle before its item is tapped.
        app.settle();
        pauseAfterLastTap();
        // The item is child `item` of the layout's second child, counted from 0.
        app.clickView(((ViewGroup) layout.getChildAt(1)).getChildAt(item));
        lastTap = System.currentTimeMillis();
    }
}
