package com.fennetix.qijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fennetix.qijia.business.main.activity.MainActivity;
import com.fennetix.qijia.framework.base.SuperAlphaStubActivity;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.utils.PasswordUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Drives the app under Robolectric as a user does: starts the server stand-in, launches the
 * manifest's launcher activity, runs the clock, follows the activities that the app starts, finds
 * views by their text or id name and clicks them. Used by the start command (AppHost) and the tests.
 */
public class AppDriver {

    /** The activity on top: the last one the app started. */
    public Activity top;

    /** Starts the server stand-in and the app from its launcher, past the splash. */
    public static AppDriver launch() {
        StubServer.start();
        AppDriver app = new AppDriver();
        // Sends the same action and category the launcher sends, so MainActivity sees a normal
        // launch.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        app.top = app.start(Robolectric.buildActivity(MainActivity.class, main));
        app.settle();
        return app;
    }

    /** Runs the clock a little, then starts each activity the app asked for, until none is left. */
    public void settle() {
        // At most 50 rounds of 2 s of clock each. This bounds activities that keep starting one
        // another.
        for (int round = 0; round < 50; round++) {
            // Advances Robolectric's clock by 2 s, firing delayed posts that fall due in that
            // span, such as the splash timer.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            if (!startNext()) {
                return;
            }
        }
    }

    /**
     * Destroys the activities that finished, then starts the next activity the app asked for (an
     * intent for another app is kept in outside); false when none was asked for.
     */
    private boolean startNext() {
        // Destroys first, so that top is the newest live activity before it is taken as the
        // caller.
        destroyFinished();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return false;
        }
        // The for-result record is only peeked here. It is consumed only when it matches the
        // intent just taken, so the two queues stay in step.
        ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
        // filterEquals compares action, data, type, component and categories, not extras.
        if (forResult != null && forResult.intent.filterEquals(next)) {
            shadowOf(top).getNextStartedActivityForResult();
        } else {
            forResult = null;
        }
        // An intent with no component is implicit and meant for another app. A test answers it
        // from outside.
        if (next.getComponent() == null) {
            outside.add(next);
            return true;
        }
        Activity caller = top;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            top = start(Robolectric.buildActivity(cls, next));
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started an unknown activity: " + next, e);
        }
        if (forResult != null) {
            // Remembered so that when this activity finishes, destroyFinished hands its result to
            // the caller with this request code.
            resultTo.put(top, new Object[] {caller, forResult.requestCode});
        }
        return true;
    }

    /**
     * Idles the main looper until the condition holds (background work, such as server calls, posts
     * back to it), starting the activities the app asks for meanwhile.
     */
    public void waitUntil(BooleanSupplier condition) {
        // A 30 s wall-clock deadline. Work on background threads runs on real time, not the
        // looper's clock.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the screen shows:\n" + screen());
            }
            // First runs what is due now, then advances the clock 100 ms so that short delayed
            // posts fire too.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            startNext();
            try {
                // Gives background threads, such as server calls, real time to finish and post
                // back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Settles once more, so that activities asked for in the last pass are started and timers
        // have run.
        settle();
    }

    /** Waits until a visible view shows this text. */
    public View waitForText(String text) {
        waitUntil(() -> findText(text) != null);
        // Looked up again, because waitUntil returns nothing.
        return findText(text);
    }

    /** The visible view whose text is this text, or null. */
    public View findText(String text) {
        for (View v : visibleViews(top.getWindow().getDecorView())) {
            // contentEquals compares characters, so styled or spanned text still matches a plain
            // string.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** The visible view with this id name (R.id.NAME), or null. */
    public View findId(String idName) {
        // Looks up the id name in the app's package first, then among Android's own ids. A result
        // of 0 means neither package has the name.
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(idName, "id", "android");
        }
        for (View v : visibleViews(top.getWindow().getDecorView())) {
            if (v.getId() == id) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the visible view that shows this text, then lets the app act on it. */
    public void click(String text) {
        View v = findText(text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\"; the screen shows:\n" + screen());
        }
        clickView(v);
    }

    public void clickView(View v) {
        v.performClick();
        settle();
    }

    /** Types into the visible view with this id name (an EditText, or a widget holding one). */
    public void type(String idName, String text) {
        View v = findId(idName);
        if (v == null) {
            throw new AssertionError("no visible " + idName + "; the screen shows:\n" + screen());
        }
        // For a widget holding an EditText, the first visible EditText inside it is used. A view
        // that is neither a TextView nor a ViewGroup fails the cast.
        TextView edit = v instanceof TextView ? (TextView) v : firstTextView((ViewGroup) v);
        edit.setText(text);
    }

    private static TextView firstTextView(ViewGroup group) {
        for (View v : visibleViews(group)) {
            if (v instanceof android.widget.EditText) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no text field in " + group);
    }

    /** What the screen shows: one line per visible view, with its id name and its text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append(top.getClass().getSimpleName()).append('\n');
        dump(top.getWindow().getDecorView(), "", out);
        return out.toString();
    }

    /** Writes the visible views under v, a line each (class, id name, text), indented by depth. */
    public static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = v.getClass().getSimpleName();
        // Skips NO_ID (-1) and other non-positive ids, which name no resource.
        if (v.getId() > 0) {
            try {
                line += " " + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // an id set in code names no resource
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line += " \"" + ((TextView) v).getText() + "\"";
        }
        out.append(indent).append(line).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static List<View> visibleViews(View root) {
        List<View> all = new ArrayList<View>();
        collect(root, all);
        return all;
    }

    private static void collect(View v, List<View> all) {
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

    /**
     * Registers an account on the server stand-in as the app's register screen does (the SMS code
     * the server logs, the password encoded as the app encodes it).
     */
    public static void registerAccount(String mobile, String password) {
        StubServer.start();
        post("/user/sendCaptcha", "mobile", mobile, "type", "1");
        String code = StubServer.lastSmsCode(mobile, "1");
        // The password is encoded with the mobile as a suffix, e.g. "secret1{13800000001}".
        post("/user/reg", "mobile", mobile, "pwd", PasswordUtil.encode(password + "{" + mobile + "}"),
                "captcha", code, "appChannel", "qijia");
    }

    /** Logs in through the guide's 登录 button and the login screen; ends on the home screen. */
    public void logIn(String mobile, String password) {
        click("登录");
        type("et_email", mobile);
        type("et_password", password);
        clickView(findId("btn_login"));
        waitUntil(() -> findId("tabhost") != null);
    }

    /** Posts a form to the server stand-in as another device would; returns the answer's text. */
    public static String post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // Fields alternate name, value. An odd count throws at the last name. Only values are
            // URL-encoded.
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            // StubServer.start() gives the base address that the path is appended to.
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws here on an error status, which becomes an AssertionError
            // below.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Intents the app sent to other apps (dial, pick a picture, send a text ...), in order: a test answers them. */
    public final List<Intent> outside = new ArrayList<Intent>();

    /** The activities started and not yet destroyed, oldest first. */
    private final List<ActivityController<? extends Activity>> live = new ArrayList<ActivityController<? extends Activity>>();

    /** An activity started for a result: the activity that asked and its request code. */
    private final Map<Activity, Object[]> resultTo = new HashMap<Activity, Object[]>();

    private Activity start(ActivityController<? extends Activity> controller) {
        live.add(controller);
        // setup() runs create, start, post-create and resume, and makes the activity visible.
        return controller.setup().get();
    }

    /**
     * Destroys the activities that finished, as Android does (their onDestroy runs: the app's
     * activity stack forgets them), handing the result of one started for a result to the activity
     * that asked; the top is then the newest one left.
     */
    private void destroyFinished() {
        // Walks from the newest down, so that removing by index leaves the indexes still to visit
        // unchanged.
        for (int i = live.size() - 1; i >= 0; i--) {
            Activity done = live.get(i).get();
            if (done.isFinishing()) {
                // Moves through the lifecycle in Android's order: pause, stop, destroy.
                live.remove(i).pause().stop().destroy();
                Object[] to = resultTo.remove(done);
                // A result goes only to a caller that is itself still alive, with the request code
                // it used.
                if (to != null && !((Activity) to[0]).isFinishing()) {
                    shadowOf((Activity) to[0]).callOnActivityResult((Integer) to[1],
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
        }
        // Top moves only if it finished. If nothing is live, top stays the finished activity.
        if (top.isFinishing() && !live.isEmpty()) {
            top = live.get(live.size() - 1).get();
        }
    }

    /** The text of the last toast shown (the app's toasts carry a TextView of their own), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // The app's own toasts set a custom view. ShadowToast's text covers only toasts made from
        // plain text.
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits, as a user's pace does, until the app's windows against double taps have passed: the
     * app's activities drop a page jump that comes within 500 ms (wall clock) of the one before, and
     * the lists' follow buttons a tap within 500 ms of the last (Utils.isFastClick).
     */
    public static void pace() {
        // These are private statics, so they are read by reflection.
        long last = Math.max(lastJump(SuperStubActivity.class), lastJump(SuperAlphaStubActivity.class));
        last = Math.max(last, staticLong(Utils.class, "lastClickTime"));
        // The 500 ms window plus a 50 ms margin. E.g. a jump at 1000 ms, checked at 1200 ms,
        // sleeps 350 ms.
        long wait = last + 550 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static long lastJump(Class<?> activity) {
        return staticLong(activity, "lastJumpTime");
    }

    private static long staticLong(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The root views of every window (the activity, dialogs, popups), the newest last. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            // WindowManagerGlobal is a hidden platform class. mViews holds each added window's
            // root view.
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            // A copy, so that windows opened later don't change the caller's list.
            return new ArrayList<View>((List<View>) f.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
