package com.fennetix.qijia.business;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennetix.qijia.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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

    /**
     * Taps the row of a list or grid (an AdapterView) that shows this text, as a finger on the row
     * does (the row's item click, not a click on the text view).
     */
    public static void clickRow(AppDriver app, String text) {
        View v = app.findText(text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\"; the screen shows:\n" + app.screen());
        }
        View row = v;
        // Walks up from the text to the direct child of an AdapterView. A text outside any list
        // fails once the walk passes the root.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick fires the list's item click listener, as a tap on the row does. A click
        // on the text view would not.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    /** Clicks a view (of a dialog, say), then lets the app act on it. */
    public static void clickView(AppDriver app, View v) {
        if (v == null) {
            throw new AssertionError("no such view; the screen shows:\n" + app.screen());
        }
        v.performClick();
        app.settle();
    }

    /** Drags a finger dy pixels over the view (negative: upwards), as a pull to refresh or load more. */
    public static void drag(AppDriver app, View v, float dy) {
        // All events share down time t. Ten moves run 10 ms apart, each covering a tenth of dy.
        // E.g. dy = -300 moves 30 px up per step, with the release at t + 120.
        long t = SystemClock.uptimeMillis();
        // Starts from the middle of the view, in the view's own coordinates.
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        app.settle();
    }

    /** Presses the device's back key on the top activity, then lets the app act on it. */
    public static void pressBack(AppDriver app) {
        // Sends both down and up, since back is handled when the key is released.
        app.top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.settle();
    }

    /** Posts a form to the server stand-in as another device would; returns the answer's text. */
    public static String post(String path, String... fields) {
        return AppDriver.post(path, fields);
    }

    /** The text of the last toast shown (the app's toasts carry a TextView of their own), or null. */
    public static String toast() {
        return AppDriver.toast();
    }

    /**
     * Whether any toast shown so far had this text (a later toast, from an answer that came at
     * the same time, may already cover it).
     */
    public static boolean toastShown(String text) {
        // showedToast finds toasts made from plain text. The app's toasts with their own TextView
        // are checked in the loop below.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() instanceof TextView && text.contentEquals(((TextView) t.getView()).getText())) {
                return true;
            }
        }
        return false;
    }

    /** The dialog last shown, if it still shows; else null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none.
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
        // Clicks the first visible TextView with the text. Dialog buttons are TextViews too.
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
