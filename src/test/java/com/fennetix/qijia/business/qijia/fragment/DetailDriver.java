package com.fennetix.qijia.business.qijia.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennetix.qijia.AppDriver;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Company-detail helpers for the tests: reach a company as a user does (log in, search, tap a result row). */
public class DetailDriver {

    /** Registers and logs in this phone number, searches the key from the home tab's search bar and opens the result row with this company name. */
    public static AppDriver openCompany(String mobile, String key, String companyName) {
        AppDriver.registerAccount(mobile, "secret1");
        AppDriver app = AppDriver.launch();
        app.logIn(mobile, "secret1");
        app.clickView(app.findId("rl_home_search"));
        app.type("et_company", key);
        app.clickView(app.findId("btn_search_company"));
        app.waitUntil(() -> app.findText(companyName) != null);
        clickRow(app, companyName);
        app.waitUntil(() -> app.findId("tv_company_name") != null
                && companyName.contentEquals(((TextView) app.findId("tv_company_name")).getText()));
        return app;
    }

    /** Taps the visible list row that shows this text (an item click on its list). */
    public static void clickRow(AppDriver app, String text) {
        View v = app.findText(text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\"; the screen shows:\n" + app.screen());
        }
        View row = v;
        while (!(row.getParent() instanceof AbsListView)) {
            if (!(row.getParent() instanceof View)) {
                throw new AssertionError("\"" + text + "\" stands in no list row");
            }
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    /** The text of the visible TextView with this id name. */
    public static String text(AppDriver app, String idName) {
        View v = app.findId(idName);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no visible text " + idName + "; the screen shows:\n" + app.screen());
        }
        return ((TextView) v).getText().toString();
    }

    /** Clicks the visible view with this id name. */
    public static void clickId(AppDriver app, String idName) {
        View v = app.findId(idName);
        if (v == null) {
            throw new AssertionError("no visible " + idName + "; the screen shows:\n" + app.screen());
        }
        app.clickView(v);
    }


    /** The text of the toast shown last (the app's toasts show a TextView of their own), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() instanceof TextView) {
            return ((TextView) t.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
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
}
