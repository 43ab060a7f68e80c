package com.fennetix.qijia.business.qijia;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.Utils;

import org.robolectric.Shadows;


import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.List;

/**
 * Test helper of the company-section tests: reaches a company's detail page as a user does and taps
 * what a finger taps (list rows, popups).
 */
public final class CompanyPages {

    private CompanyPages() {
    }

    /** Registers and logs in a new account, searches the keyword from the home tab, opens the company's row. */
    public static AppDriver openCompany(String mobile, String keyword, String companyName) {
        // Every account opened this way has the password secret1 (see logIn).
        return openCompany(logIn(mobile), keyword, companyName);
    }

    /** Registers this phone number and logs in with it: the home tabs show. */
    public static AppDriver logIn(String mobile) {
        AppDriver.registerAccount(mobile, "secret1");
        AppDriver app = AppDriver.launch();
        app.logIn(mobile, "secret1");
        return app;
    }

    /** From the home tab: searches the keyword and opens the company's row, until its detail shows. */
    public static AppDriver openCompany(AppDriver app, String keyword, String companyName) {
        // Uses click, not app.clickView, so each tap waits out the app's double-tap window.
        click(app, app.findId("rl_home_search"));
        app.type("et_company", keyword);
        click(app, app.findId("btn_search_company"));
        tap(app, companyName);
        // Waits on the name too, since another company's detail page has the same view.
        app.waitUntil(() -> app.findId("tv_company_name") != null
                && companyName.equals(((TextView) app.findId("tv_company_name")).getText().toString()));
        return app;
    }

    /** The logged-in user's id. */
    public static String userId() {
        // Throws NullPointerException when no user is set.
        return FenneTixApplication.getUserInfo().getUserId();
    }

    /** Posts a form to the server stand-in (as the app posts it); the answer's text. */
    public static String post(String path, String... fields) {
        return AppDriver.post(path, fields);
    }

    /**
     * Taps the text as a finger does, in the newest window that shows it (a popup over the screen
     * first): the nearest clickable view holding it gets the click, or the list row holding it.
     */
    public static void tap(AppDriver app, String text) {
        // Waits first, because the text may only appear once the server answers.
        app.waitUntil(() -> find(text) != null);
        View v = find(text);
        while (true) {
            // A list row gets performItemClick with its position and id, as a touch on the row
            // does. A click on the row view alone would not reach the list's item listener.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                // This path skips click(), so it paces here itself.
                pace();
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                app.settle();
                return;
            }
            // Stops at the first clickable ancestor. If none is found, the window's root gets the
            // click.
            if (v.isClickable() || !(v.getParent() instanceof View)) {
                click(app, v);
                return;
            }
            v = (View) v.getParent();
        }
    }

    /** Waits until a window shows this text (spaces around it aside). */
    public static void waitFor(AppDriver app, String text) {
        app.waitUntil(() -> find(text) != null);
    }

    /**
     * Taps a link of the page that the web view shows (id name), as a finger on it does: the page is
     * read from the server, and the first link whose address holds this word goes to the view's client.
     */
    public static void tapLink(AppDriver app, String webViewId, String word) {
        WebView web = (WebView) app.findId(webViewId);
        String page = get(Shadows.shadowOf(web).getLastLoadedUrl());
        // Takes the first match in the page's text. The word is quoted, so regex characters in it
        // match literally.
        Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(word) + "[^\"]*)\"").matcher(page);
        if (!m.find()) {
            throw new AssertionError("the page has no link with " + word + ":\n" + page);
        }
        // The page's HTML writes & as &amp;. The client gets the address as a browser would pass
        // it.
        String href = m.group(1).replace("&amp;", "&");
        // If the client does not take the link over, the view loads it itself, as WebView does.
        if (!Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href)) {
            web.loadUrl(href);
        }
        app.settle();
    }

    /** The body of a GET of this address. */
    public static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // Read whole as UTF-8. readAllBytes needs Java 9 or later.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read error fails the test.
            throw new AssertionError(e);
        }
    }

    /** The text of the toast shown last (the app's toasts show a TextView of their own), or null. */
    public static String toast() {
        return AppDriver.toast();
    }

    /** Scrolls the list of the newest window (a popup's list) to its end, as a finger does. */
    public static void scrollNewestListToEnd(AppDriver app) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The newest window is last in the list. It must hold a ListView, or this throws
        // NullPointerException.
        ListView list = listIn(windows.get(windows.size() - 1));
        list.setSelection(list.getCount() - 1);
        app.settle();
    }

    /**
     * Depth-first: the first ListView in child order, or null.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view with this id name (a detail tile, a tab, a button). */
    public static void tapId(AppDriver app, String idName) {
        click(app, app.findId(idName));
    }

    /** The text of the visible view with this id name. */
    public static String text(AppDriver app, String idName) {
        View v = app.findId(idName);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no visible text " + idName + "; the screen shows:\n" + app.screen());
        }
        return ((TextView) v).getText().toString();
    }

    /** Clicks the view after a user's pause (see pace). */
    public static void click(AppDriver app, View v) {
        // Fails with the screen's contents, so a missing view can be traced.
        if (v == null) {
            throw new AssertionError("nothing to click; the screen shows:\n" + app.screen());
        }
        pace();
        app.clickView(v);
    }

    /**
     * Waits until half a second (wall clock) has passed since the app's last page jump and its last
     * guarded tap: the app drops a page opened again sooner than that (SuperStubActivity.isDoubleClick)
     * and a back or follow tap sooner than that (Utils.isFastClick), which a user's pace never meets
     * but a test's does.
     */
    public static void pace() {
        AppDriver.pace();
    }

    /** Waits until the activity on top finishes itself and the one under it (given) is on top again. */
    public static void closed(AppDriver app, android.app.Activity under) {
        // Presses nothing; this is for screens that finish on their own.
        app.waitUntil(() -> app.top == under);
    }

    /** Presses back; when that finishes the activity on top, the one under it (given) is on top again. */
    public static void back(AppDriver app, android.app.Activity under) {
        pace();
        // Calls the activity's back handler directly, not through a key event.
        app.top.onBackPressed();
        app.settle();
        // A back that only pops a fragment or closes a popup leaves the same activity on top, and
        // fails here.
        if (app.top != under) {
            throw new AssertionError("back did not return to " + under + "; the screen shows:\n" + app.screen());
        }
    }

    /** The visible view showing this text in the newest window that has one, or null. */
    public static TextView find(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Newest window first, so text in a popup wins over the same text beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            TextView found = find(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View v, String text) {
        // A view that is not visible is skipped together with everything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text after trimming, not a part of it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
