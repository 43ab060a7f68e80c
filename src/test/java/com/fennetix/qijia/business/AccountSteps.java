package com.fennetix.qijia.business;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fennetix.qijia.AppDriver;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Steps the account, start and "me" tests share: toasts, the app's dialogs, a logged-in start. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Registers an account, launches the app and logs in through the guide; ends on the home tabs. */
    public static AppDriver loggedIn(String mobile, String password) {
        AppDriver.registerAccount(mobile, password);
        AppDriver app = AppDriver.launch();
        app.logIn(mobile, password);
        return app;
    }

    /** The text of the last toast shown (the app's toasts carry a TextView of their own), or null. */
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

    /** The dialog last shown, if it still shows; else null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts of a showing dialog's visible views, one string. */
    public static String dialogText() {
        Dialog d = dialog();
        if (d == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (TextView t : texts(d.getWindow().getDecorView())) {
            out.append(t.getText()).append('\n');
        }
        return out.toString();
    }

    /** Clicks the view of the showing dialog whose text this is, then lets the app act on it. */
    public static void clickInDialog(AppDriver app, String text) {
        Dialog d = dialog();
        if (d == null) {
            throw new AssertionError("no dialog shows; the screen shows:\n" + app.screen());
        }
        for (TextView t : texts(d.getWindow().getDecorView())) {
            if (text.contentEquals(t.getText())) {
                t.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the dialog:\n" + dialogText());
    }

    private static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<TextView>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
