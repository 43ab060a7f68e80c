package com.fennetix.qijia.business.qijia.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import org.robolectric.shadows.ShadowDialog;

/** Company-detail helpers for the tests: reach a company as a user does (log in, search, tap a result row). */
public class DetailDriver {

    /** Registers and logs in this phone number, searches the key from the home tab's search bar and opens the result row with this company name. */
    public static AppDriver openCompany(String mobile, String key, String companyName) {
        AppDriver app = search(mobile, key, companyName);
        clickRow(app, companyName);
        app.waitUntil(() -> app.findId("tv_company_name") != null
                && companyName.contentEquals(((TextView) app.findId("tv_company_name")).getText()));
        return app;
    }

    /** Registers and logs in this phone number and searches the key from the home tab's search bar, until the results show this company. */
    public static AppDriver search(String mobile, String key, String companyName) {
        return search(home(mobile), key, companyName);
    }

    /** Registers and logs in this phone number: the app ends on its home tabs. */
    public static AppDriver home(String mobile) {
        AppDriver.registerAccount(mobile, "secret1");
        AppDriver app = AppDriver.launch();
        app.logIn(mobile, "secret1");
        return app;
    }

    /** From the home tab: searches the key from its search bar, until the results show this company. */
    public static AppDriver search(AppDriver app, String key, String companyName) {
        clickId(app, "rl_home_search");
        app.type("et_company", key);
        clickId(app, "btn_search_company");
        app.waitUntil(() -> app.findId("rg_search_result") != null);
        app.waitUntil(() -> app.findText(companyName) != null);
        return app;
    }

    /** Taps the visible list row that shows this text (an item click on its list). */
    public static void clickRow(AppDriver app, String text) {
        View v = app.findText(text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\"; the screen shows:\n" + app.screen());
        }
        clickRowOf(app, v, text);
    }

    /**
     * Taps the view that shows this text in the newest window that shows it (a popup menu, a
     * dialog, else the activity): an item click when it stands in a list row, else a click.
     */
    public static void tapInWindows(AppDriver app, String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                    if (p.getParent() instanceof AbsListView) {
                        clickRowOf(app, v, text);
                        return;
                    }
                }
                userPace();
                app.clickView(v);
                return;
            }
        }
        throw new AssertionError("no window shows \"" + text + "\"; the screen shows:\n" + app.screen());
    }

    /** The root views of the windows shown (the activities', popups', dialogs'), oldest first. */
    public static List<View> windows() {
        return AppDriver.windows();
    }

    private static void clickRowOf(AppDriver app, View v, String text) {
        View row = v;
        while (!(row.getParent() instanceof AbsListView)) {
            if (!(row.getParent() instanceof View)) {
                throw new AssertionError("\"" + text + "\" stands in no list row");
            }
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        userPace();
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    /** Waits, as a user's pace does, until the app's windows against double taps have passed. */
    public static void userPace() {
        AppDriver.pace();
    }

    /** The text of the visible TextView with this id name. */
    public static String text(AppDriver app, String idName) {
        View v = app.findId(idName);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no visible text " + idName + "; the screen shows:\n" + app.screen());
        }
        return ((TextView) v).getText().toString();
    }

    /** Clicks this view at a user's pace. */
    public static void tapView(AppDriver app, View v) {
        userPace();
        app.clickView(v);
    }

    /** Clicks the visible view with this id name. */
    public static void clickId(AppDriver app, String idName) {
        View v = app.findId(idName);
        if (v == null) {
            throw new AssertionError("no visible " + idName + "; the screen shows:\n" + app.screen());
        }
        userPace();
        app.clickView(v);
    }


    /** The text of the toast shown last (the app's toasts show a TextView of their own), or null. */
    public static String toast() {
        return AppDriver.toast();
    }

    /** The dialog shown last, if it is still showing, else null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Whether the dialog shown last is showing and shows this text. */
    public static boolean dialogShows(String text) {
        Dialog d = dialog();
        return d != null && find(d.getWindow().getDecorView(), text) != null;
    }

    /** The view of the showing dialog that shows this text. */
    public static View findInDialog(String text) {
        Dialog d = dialog();
        View v = d == null ? null : find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
        return v;
    }

    /** Types into the text field of the showing dialog. */
    public static void typeInDialog(String text) {
        Dialog d = dialog();
        EditText edit = d == null ? null : firstEdit(d.getWindow().getDecorView());
        if (edit == null) {
            throw new AssertionError("no dialog with a text field shows");
        }
        edit.setText(text);
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view of the showing dialog that shows this text. */
    public static void clickInDialog(AppDriver app, String text) {
        findInDialog(text).performClick();
        app.settle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the app's local cache of followed companies holds these lcids (the app writes
     * it on a thread of its own).
     */
    public static void waitFollowed(AppDriver app, String... lcids) {
        app.waitUntil(() -> List.of(lcids).equals(followed(app)));
    }

    /** The lcids of the companies in the app's local cache of followed companies. */
    public static List<String> followed(AppDriver app) {
        List<String> ids = new ArrayList<String>();
        List<SimpleCompnayInfo> all;
        try {
            all = new AttentionCompanyCache(app.top).listByAttentionTime();
        } catch (DbException e) {
            throw new AssertionError(e);
        }
        if (all != null) {
            for (SimpleCompnayInfo info : all) {
                ids.add(info.getLcid());
            }
        }
        return ids;
    }
}
